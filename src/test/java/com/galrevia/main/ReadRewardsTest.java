/*
 * Checks the read-rewards store. Adding a reward and member pair that already exists with the flag
 * true is refused with -1, while adding the same pair with the flag false stores a second row.
 * Lookups by reward and member, or by member alone, return only that member's rows, in stored
 * order.
 */
package com.galrevia.main;

import static com.galrevia.main.AppDriver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrevia.main.lib.DatabaseHandler;
import com.galrevia.main.model.RewardsRead;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 25: the read-rewards store keeps each member's read rewards apart. */
@RunWith(RobolectricTestRunner.class)
public class ReadRewardsTest {
    @Test
    public void addRefusesDuplicatesAndFindsOnlyTheMembersRecords() {
        DatabaseHandler db = new DatabaseHandler(app());
        // A positive result means the new pair was stored.
        assertTrue(db.addRewardsRead(new RewardsRead(5, 101), true) > 0);
        // The same reward and member added again with the flag true returns -1, and nothing is
        // added.
        assertEquals(-1, db.addRewardsRead(new RewardsRead(5, 101), true));
        // The same reward for a different member counts as a new pair.
        assertTrue(db.addRewardsRead(new RewardsRead(5, 102), true) > 0);
        assertTrue(db.addRewardsRead(new RewardsRead(7, 101), true) > 0);
        // With the flag false the repeated pair is stored again, so 7@101 appears twice in the
        // member's list below.
        assertTrue(db.addRewardsRead(new RewardsRead(7, 101), false) > 0);

        List<RewardsRead> found = db.findRewardsRead(5, 102);
        assertEquals(1, found.size());
        assertEquals(5, found.get(0).getRewardId());
        assertEquals(102, found.get(0).getUserId());
        // Reward 7 is recorded only for member 101, so member 102 finds nothing.
        assertEquals(0, db.findRewardsRead(7, 102).size());
        assertEquals("[5@101, 7@101, 7@101]", show(db.getAllRewardsReadByUserId(101)));
        // An unknown member gives an empty list, not null.
        assertEquals("[]", show(db.getAllRewardsReadByUserId(103)));
    }

    /**
     * Turns each record into a "reward@member" string, so the whole list can be compared in one
     * assertion.
     */
    private static String show(List<RewardsRead> records) {
        List<String> out = new ArrayList<>();
        for (RewardsRead r : records) out.add(r.getRewardId() + "@" + r.getUserId());
        return out.toString();
    }
}
