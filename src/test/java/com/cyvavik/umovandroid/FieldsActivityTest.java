/*
 * Runs FieldsActivity under Robolectric with sections, items and fields seeded before each test,
 * launched for task 1, activity task 10 and one section. Tests act through buttons and the
 * TaskExecutionManager singleton, then check dialog messages, stored rows, the finish result and
 * the location status text. Preference edits between steps change the rules, so order within a
 * test matters.
 */
package com.cyvavik.umovandroid;

import static android.Manifest.permission.*;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.location.*;
import android.provider.*;
import android.view.*;
import android.widget.TextView;

import com.cyvavik.softitnew.R;
import com.cyvavik.umovandroid.action.ActionQuitFieldsScreen.Direction;
import com.cyvavik.umovandroid.manager.*;
import com.cyvavik.umovandroid.view.*;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import java.time.*;

/** Sections 1: fields 1 (mandatory) and 2; 2: field 3; 3: none; 4: mode 1, mandatory fields on pages 1 and 2;
 * 5: items 1 to 3, fields on pages 1 and 2; 6: 5 as a consultation, items 4 and 5. */
public class FieldsActivityTest extends AppTest {
  /**
   * Each start call replaces this, and every helper reads the newest activity from it, so calling
   * start again mid-test moves all later clicks there.
   */
  private ActivityController<FieldsActivity> controller;
  /**
   * Capture receives its locations from this manager's GPS provider, so toggling the provider and
   * simulating locations here drives the capture button.
   */
  private final ShadowLocationManager gps = shadowOf(app.getSystemService(LocationManager.class));

  @Before
  public void sections() {
    sql("INSERT INTO section VALUES (1, 0, 0), (2, 0, 0), (3, 0, 0), (4, 1, 0), (5, 0, 0), (6, 0, 1)",
        "INSERT INTO item VALUES (1, 5, 0), (2, 5, 0), (3, 5, 0), (4, 6, 0), (5, 6, 0)",
        "INSERT INTO field (id, section_id, page, mandatory) VALUES (1, 1, 1, 1), (2, 1, 1, 0), (3, 2, 1, 0), (4, 4, 1, 1), (5, 4, 2, 1), (6, 5, 1, 0), (7, 5, 2, 0), (8, 6, 1, 0), (9, 6, 2, 0)");
    shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
    gps.setProviderEnabled(GPS_PROVIDER, true);
  }

  /**
   * setup() takes the activity through create, start and resume so its views exist before any
   * click.
   */
  private TaskExecutionManager start(long sectionId) {
    Intent intent = new Intent(app, FieldsActivity.class).putExtra("taskId", 1L).putExtra("activityTaskId", 10L).putExtra("sectionId", sectionId);
    controller = Robolectric.buildActivity(FieldsActivity.class, intent).setup();
    return TaskExecutionManager.getInstance();
  }

  private void type(String text) {
    TaskExecutionManager.getInstance().getCurrentComponents().get(0).setText(text);
  }

  private void click(int id) {
    controller.get().findViewById(id).performClick();
    // Runs work posted to the main looper, so dialogs, recreations and results exist before the
    // next assertion.
    shadowOf(getMainLooper()).idle();
  }

  /** Clicks a button, checks the message of the dialog it shows, then dismisses it. */
  private void assertDialog(int button, int message) {
    click(button);
    assertDialog(message);
  }

  private void assertDialog(int message) {
    assertEquals(app.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    // Dismissing and idling lets the activity react; in saveIsRefusedUntilEnoughIsFilled that
    // recreates the page, so text is typed again.
    ShadowAlertDialog.getLatestAlertDialog().dismiss();
    shadowOf(getMainLooper()).idle();
  }

  private Intent result() {
    assertTrue(controller.get().isFinishing());
    return shadowOf(controller.get()).getResultIntent();
  }

  /** Sends a location whose latitude is its accuracy, and gives the status text. */
  private String locate(float accuracy) {
    Location location = new Location(GPS_PROVIDER);
    // Longitude stays 0, so a status of "5.0, 0.0" tells which of two sent locations was shown.
    location.setLatitude(accuracy);
    location.setAccuracy(accuracy);
    gps.simulateLocation(location);
    shadowOf(getMainLooper()).idle();
    return ((TextView) controller.get().findViewById(R.id.status)).getText().toString();
  }

  @Test
  public void startShowsOneComponentPerFieldOfThePage() {
    start(1);
    ViewGroup fields = controller.get().findViewById(R.id.fields);
    assertEquals(2, fields.getChildCount());
  }

  @Test
  public void saveStoresTheValuesAndQuitsForward() {
    TaskExecutionManager manager = start(1);
    type("a");
    manager.getCurrentComponents().get(1).setText("b");
    click(R.id.save);
    // One row per typed value; item 0 because section 1 has no items.
    assertEquals(2, count("field_historical WHERE activity_historical_id = 1 AND section_id = 1 AND item_id = 0"));
    assertEquals(1, count("task_activity_task_relationship WHERE executed = 1"));
    assertTrue(manager.getCurrentSection().isExecuted());
    assertEquals(Direction.DIRECTION_FORWARD, result().getSerializableExtra("direction"));
  }

  @Test
  public void saveIsRefusedUntilEnoughIsFilled() {
    start(3);
    // Section 3 has no fields, so the dialog appears at start without a click, and dismissing it
    // returns backward.
    assertDialog(R.string.message_noFieldsToShow);
    assertEquals(Direction.DIRECTION_BACKWARD, result().getSerializableExtra("direction"));
    start(2);
    // Section 2's only field is optional, yet saving with nothing typed is still refused.
    assertDialog(R.id.save, R.string.message_noFieldsFilled);
    start(4);
    assertDialog(R.id.save, R.string.mandatoriesFieldsNotFilled);
    type("a");
    // Section 4 also has a mandatory field on page 2, so filling page 1 alone is not enough.
    assertDialog(R.id.save, R.string.mandatoriesFieldsNotFilled);
    edit("system_parameters").putBoolean("mustAllowAutomaticTimeZoneAndDateAndTime", true).commit();
    // With the parameter on and automatic time off, save is refused and the date settings screen
    // is opened.
    Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 0);
    type("a"); // on the page recreated by the dismissal
    assertDialog(R.id.save, R.string.automatic_date_time_required);
    assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
    edit("system_parameters").clear().commit();
    // With the time rule cleared and the extra SQL check off, save finishes and asks to go back to
    // sections.
    edit("feature_toggle").putBoolean("disableSqlMandatoriesFieldsExtraValidation", true).commit();
    click(R.id.save);
    assertTrue(result().getBooleanExtra("mustBackToSectionsAndConference", false));
  }

  @Test
  public void nextItemShowsTheFirstPageOfTheNextItem() {
    TaskExecutionManager manager = start(5);
    FieldsActivity first = controller.get();
    click(R.id.next_item);
    assertNotSame(first, controller.get());
    assertEquals(2, manager.getCurrentItem().getId());
  }

  @Test
  public void changeItemRefusesSavesOrDeletesByState() {
    TaskExecutionManager manager = start(5);
    type("a");
    // Section 5 has a field on each of two pages; leaving item 1 with only page 1 filled is
    // refused.
    assertDialog(R.id.next_item, R.string.fields_cant_quit);
    click(R.id.next_page);
    type("b");
    // Once both pages hold values, changing item stores both for item 1.
    click(R.id.next_item);
    assertEquals(2, count("field_historical WHERE item_id = 1"));
    start(6);
    type("c");
    click(R.id.next_page);
    click(R.id.next_item);
    // Section 6 is a consultation, so nothing is stored, yet the move to item 5 still happens.
    assertEquals(0, count("field_historical WHERE item_id = 4"));
    assertEquals(5, manager.getCurrentItem().getId());
  }

  @Test
  public void finalizeMarksTheRelationshipFinalized() {
    start(5);
    click(R.id.finalize);
    assertEquals(1, count("task_activity_task_relationship WHERE executed = 1 AND finalized = 1"));
    assertTrue(controller.get().isFinishing());
  }

  @Test
  public void finalizeRefusesOrSavesByStateAndConstraints() {
    start(5);
    type("a");
    assertDialog(R.id.finalize, R.string.fields_cant_quit);
    start(2);
    assertDialog(R.id.finalize, R.string.message_noFieldsFilled);
    // A started downtime blocks finalizing even with a value typed.
    edit("execution_state").putBoolean("downtimeStarted", true).commit();
    type("d");
    assertDialog(R.id.finalize, R.string.downtime_in_progress);
    edit("execution_state").clear().commit();
    click(R.id.finalize);
    assertEquals(1, count("field_historical WHERE value = 'd'"));
    start(2);
    // After finalizing, a new start on the same activity refuses saving.
    assertDialog(R.id.save, R.string.activity_not_available);
  }

  @Test
  public void captureShowsTheFirstLocation() {
    start(1);
    click(R.id.capture_location);
    assertEquals("5.0, 0.0", locate(5));
    // Only the first fix is shown; the later one, latitude 50, leaves the status unchanged.
    assertEquals("5.0, 0.0", locate(50));
  }

  @Test
  public void captureReportsEachFailure() {
    start(1);
    // The provider is off only across the click, which makes capture report it unavailable; a
    // location sent afterwards does not replace that text.
    gps.setProviderEnabled(GPS_PROVIDER, false);
    click(R.id.capture_location);
    gps.setProviderEnabled(GPS_PROVIDER, true);
    assertEquals("location unavailable", locate(5));
    // Precision 20 rejects an accuracy of 50; the timeout of 2 is reached by idling two seconds
    // before any fix arrives.
    edit("system_parameters").putInt("minimalPrecisionOnExecution", 20).putInt("timeOutGps", 2).commit();
    click(R.id.capture_location);
    assertEquals("location out of precision", locate(50));
    click(R.id.capture_location);
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(app.getString(R.string.onCaptureErrorConfirmation), locate(5));
    shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION);
    click(R.id.capture_location);
    assertEquals(app.getString(R.string.onCaptureErrorDeniedPermission), locate(5));
  }
}
