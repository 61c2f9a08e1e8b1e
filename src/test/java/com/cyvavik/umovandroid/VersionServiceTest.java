/*
 * Checks VersionService on a fresh install: the stored version starts at 08.60, saving another
 * adds a single row and flags a change, and the database version reads 860.
 */
package com.cyvavik.umovandroid;

import static org.junit.Assert.*;

import com.cyvavik.umovandroid.dao.*;
import com.cyvavik.umovandroid.service.*;

import org.junit.*;

public class VersionServiceTest extends AppTest {

  @Test
  public void firstStartSavesTheCurrentVersion() {
    VersionService service = new VersionService(app);
    assertEquals("08.60", service.getStoredVersion());
    service.saveVersion("08.50");
    assertEquals(1, service.retrieveAll().getQueryResult().size());
    assertTrue(service.wasVersionChanged());
    assertEquals(860, new DatabaseHelper(app).getReadableDatabase().getVersion());
  }
}
