/*
 * Parses a match from ServerTestBase.match, which has a distinct value per key, into
 * MatchInfoModel.Result. It writes the result to a parcel, reads it back through CREATOR and
 * converts it to JSON, which must equal the input.
 */
package com.velnoria.dreamseleven;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import model.MatchInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchResultParcelTest {

    @Test
    public void everyFieldComesBackInItsPlace() {
        JsonObject match = ServerTestBase.match("9");
        Parcel parcel = Parcel.obtain();
        ServerTestBase.result(match).writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so without this rewind CREATOR would read from
        // the wrong place.
        parcel.setDataPosition(0);

        MatchInfoModel.Result copy = MatchInfoModel.Result.CREATOR.createFromParcel(parcel);
        assertEquals(match, new Gson().toJsonTree(copy));
    }
}
