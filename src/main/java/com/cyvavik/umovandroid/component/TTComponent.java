/*
 * Provides a text box bound to one Field. It shows the field's description as a hint and returns
 * its text as the value. Every edit raises FieldsPagesManager's value-changed flag, which
 * ActionActivityFieldsValidate resets after saving.
 */
package com.cyvavik.umovandroid.component;

import android.content.*;
import android.text.*;
import android.widget.*;

import com.cyvavik.umovandroid.model.*;
import com.cyvavik.umovandroid.view.lib.*;

public class TTComponent extends EditText {
  private final Field field;

  public TTComponent(Context context, Field field) {
    super(context);
    this.field = field;
    setHint(field.getDescription());
    addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // TextWatcher also fires for text set in code, so programmatic changes raise the flag too.
        FieldsPagesManager.getInstance().getValueChanged().setValueChangedByUser(true);
      }
    });
  }

  public Field getField() {
    return field;
  }

  public String getValue() {
    return getText().toString();
  }
}
