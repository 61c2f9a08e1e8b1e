/*
 * Screen that shows one page of a section's fields and wires its buttons to the field actions. On
 * a fresh launch it starts a section execution from the intent's ids; after recreation it reuses
 * the manager's state, including any cached components. It scans every field of the section to
 * find the last page and, when no components are cached, builds one per field on the current page.
 * It also receives the location capture callbacks and shows their outcome in the status text.
 */
package com.cyvavik.umovandroid.view;

import android.app.*;
import android.location.*;
import android.os.*;
import android.widget.*;

import com.cyvavik.softitnew.R;
import com.cyvavik.umovandroid.action.*;
import com.cyvavik.umovandroid.component.*;
import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.model.*;
import com.cyvavik.umovandroid.service.*;
import com.cyvavik.umovandroid.service.googlePlayServices.*;
import com.cyvavik.umovandroid.util.*;

import java.util.*;

public class FieldsActivity extends Activity implements GeocoordinateCaptureCallback {
  private TextView status;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fields);
    status = findViewById(R.id.status);
    TaskExecutionManager manager = TaskExecutionManager.getInstance();
    // Only a fresh launch restarts the section; a recreated screen keeps the item, page and saved
    // values already held by the manager.
    if (savedInstanceState == null) {
      manager.startSectionExecution(getIntent().getLongExtra("taskId", 0), getIntent().getLongExtra("activityTaskId", 0), getIntent().getLongExtra("sectionId", 0));
    }
    Section section = manager.getCurrentSection();
    int page = manager.getCurrentPage();
    int lastPage = 0;
    List<TTComponent> components = manager.getCurrentComponents();
    // Cached components are reused as they are, so fields are built only after the cache was
    // cleared.
    boolean newComponents = components == null;
    if (newComponents) {
      components = new ArrayList<>();
      manager.setCurrentComponents(components);
    }
    // The loop runs even when components are cached, because lastPage must be known; fields on
    // pages 1, 1 and 3 give lastPage 3.
    for (Field field : new FieldService(this).retrieveBySection(section.getId()).getQueryResult()) {
      lastPage = Math.max(lastPage, field.getPage());
      if (newComponents && field.getPage() == page) {
        components.add(new TTComponent(this, field));
      }
    }
    LinearLayout fields = findViewById(R.id.fields);
    for (TTComponent component : components) {
      fields.addView(component);
    }
    // A section with no fields leaves lastPage at 0, so page 1 is not treated as the last page.
    boolean isLastPage = page == lastPage;
    // The listeners capture page and isLastPage as computed during this onCreate.
    findViewById(R.id.previous_item).setOnClickListener(v -> new ActionActivityFieldsChangeItem(this, page, ActionActivityFieldsChangeItem.MODE_PREVIOUS_ITEM, section.isConsultation(), isLastPage).execute());
    findViewById(R.id.next_item).setOnClickListener(v -> new ActionActivityFieldsChangeItem(this, page, ActionActivityFieldsChangeItem.MODE_NEXT_ITEM, section.isConsultation(), isLastPage).execute());
    findViewById(R.id.next_page).setOnClickListener(v -> new ActionActivityFieldsValidate(this, page).execute());
    findViewById(R.id.save).setOnClickListener(v -> new ActionActivityFieldsSave(this, page).execute());
    findViewById(R.id.finalize).setOnClickListener(v -> new ActionActivityFieldsFinalizeActivity(this, page, page == 1, isLastPage).execute());
    findViewById(R.id.capture_location).setOnClickListener(v -> new GettingGeocoordinateFromGooglePlayServices(this, this, new GPSUtils(this)).loadGeocoordinates());
    // With nothing to show on this page, a save runs at once, using the constructor that takes
    // false as a third argument.
    if (components.isEmpty()) {
      new ActionActivityFieldsSave(this, page, false).execute();
    }
  }

  @Override
  public void onCaptureProgress() {
    status.setText("capturing");
  }

  @Override
  public void onDeniedPermission(String message) {
    status.setText(message);
  }

  @Override
  public void flowOnCaptureFail(String message) {
    status.setText(message);
  }

  @Override
  public void onCaptureError() {
    status.setText("location unavailable");
  }

  @Override
  public void onCaptureOutOfPrecision() {
    status.setText("location out of precision");
  }

  @Override
  public void onCaptureSuccess(Location location) {
    status.setText(location.getLatitude() + ", " + location.getLongitude());
  }
}
