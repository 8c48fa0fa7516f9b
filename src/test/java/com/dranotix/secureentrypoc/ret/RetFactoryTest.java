package com.dranotix.secureentrypoc.ret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.dranotix.secureentrypoc.domain.EntryData;
import com.dranotix.secureentrypoc.domain.ret.RetVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetFactoryTest {

    /** Hex of "12345678901234567890", the RFC 4226 key: step 1 gives 287082, step 2 gives 359152. */
    static final String EVENT_KEY = "3132333435363738393031323334353637383930";
    static final String CUSTOMER_KEY = "0F1E2D3C4B5A69788796A5B4C3D2E1F00A1B2C3D";

    private final RetFactory retFactory = new RetFactory();
    private final EntryData entryData = new EntryData("dG9rZW4=", EVENT_KEY, CUSTOMER_KEY, null, null);

    @Test
    public void version1JoinsTokenCodesAndTimestamp() {
        String[] first = retFactory.create(entryData, null, 15, RetVersion.VERSION_1).split("::");
        String[] sameWindow = retFactory.create(entryData, null, 29, RetVersion.VERSION_1).split("::");
        String[] nextWindow = retFactory.create(entryData, null, 30, RetVersion.VERSION_1).split("::");

        assertEquals(4, first.length);
        assertEquals("dG9rZW4=", first[0]);
        assertEquals("287082", first[1]);
        assertEquals("15", first[3]);
        assertEquals(first[1], sameWindow[1]);
        assertEquals(first[2], sameWindow[2]);
        assertEquals("29", sameWindow[3]);
        assertEquals("359152", nextWindow[1]);
        assertNotEquals(first[2], nextWindow[2]);
        assertNotEquals(first[1], first[2]);
    }

    @Test
    public void otherVersionsGiveNull() {
        assertNull(retFactory.create(entryData, null, 15, RetVersion.SUPPRESSED));
        assertNull(retFactory.create(entryData, null, 15, RetVersion.UNKNOWN));
    }

    @Test
    public void keyThatIsNotHexThrows() {
        EntryData badKey = new EntryData("dG9rZW4=", "not-hex!", CUSTOMER_KEY, null, null);
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> retFactory.create(badKey, null, 15, RetVersion.VERSION_1));
        assertEquals("Failed to create OneTimePassword", e.getMessage());
    }
}
