package vn.briveren.digo.citizens.model.petition;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import vn.briveren.digo.citizens.model.dashboard.Tag;

/** The petition dates shown in the lists: the server's offset timestamp re-rendered by utils.changeDateFormat. */
public class PetitionDateTest {
    private static Petition petition(String takePlaceOn) {
        return new Petition("p1", 1, new Tag("t1", "Môi trường", false), null, "Rác thải", "Mô tả", takePlaceOn, null);
    }

    @Test
    public void createdAtIsTheServerTimeInGmt() {
        Petition p = petition("2021-03-05T14:30:00.000+0700");
        assertEquals("05/03/2021 07:30", p.getCreatedAt());
        assertEquals("05/03/2021", p.getCreatedDate());
    }
}
