/*
 * Runs map, string, integer, array and dictionary nodes one after another on a single Hashtable,
 * feeding each node's output key into the next node's input key. Asserts check return codes and
 * written values, and that a lookup which finds nothing leaves its output key absent rather than
 * stale.
 */
package org.renleren.cycle.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import org.junit.Test;

public class UtilsNodesTest {

    @Test
    public void mapsAreMadeFilledReadAndEmptied() {
        Hashtable<String, Object> d = new Hashtable<String, Object>();
        new CreateHashMap().invoker(d);
        d.put("Key", "k");
        d.put("Item", "v");
        new AddToHashMap().invoker(d);
        Map<?, ?> map = (Map<?, ?>) d.get("HashMap");
        // GetMapValue reads the map from MapObject, not from the HashMap key that CreateHashMap
        // filled.
        d.put("MapObject", map);
        d.put("MapKey", "k");
        new GetMapValue().invoker(d);
        assertEquals("v", d.get("MapValue"));
        d.put("MapKey", "none");
        new GetMapValue().invoker(d);
        // A Hashtable cannot hold null, so the miss is expected to drop the MapValue "v" left by
        // the call before.
        assertFalse(d.containsKey("MapValue"));
        d.put("MapKeyName", "k");
        new RemoveMapValue().invoker(d);
        // This is checked on the same map reference, so the key was removed from that map in
        // place.
        assertTrue(map.isEmpty());
    }

    @Test
    public void stringsAreCheckedJoinedTrimmedAndSplit() {
        Hashtable<String, Object> d = new Hashtable<String, Object>();
        d.put("String", "  ");
        // Whitespace only counts as empty and returns 2; a string with text returns 1.
        assertEquals(2, new CheckStringEmpty().invoker(d));
        d.put("String", " a ");
        assertEquals(1, new CheckStringEmpty().invoker(d));
        new TrimString().invoker(d);
        assertEquals("a", d.get("TrimedString"));
        d.put("StrA", "a,");
        d.put("StrB", "b");
        new ConcatString().invoker(d);
        // This is plain concatenation, and the comma comes from StrA.
        assertEquals("a,b", d.get("StrC"));
        d.put("StringParameter", d.get("StrC"));
        d.put("spliter", ",");
        new SpliteString().invoker(d);
        assertArrayEquals(new String[] {"a", "b"}, (String[]) d.get("StringArray"));
    }

    @Test
    public void integerArithmetic() {
        Hashtable<String, Object> d = new Hashtable<String, Object>();
        d.put("Integer1", -7);
        d.put("Integer2", 3);
        // Each node overwrites Integer3 from the unchanged Integer1 -7 and Integer2 3, for example
        // -7 - 3 = -10.
        new IntegerAddition().invoker(d);
        assertEquals(-4, d.get("Integer3"));
        new IntegerSubtraction().invoker(d);
        assertEquals(-10, d.get("Integer3"));
        new IntegerMultiplication().invoker(d);
        assertEquals(-21, d.get("Integer3"));
        // Java division truncates toward zero, so -7 / 3 is -2, not -3, and -7 % 3 is -1 because
        // the remainder takes the dividend's sign.
        new IntegerDivision().invoker(d);
        assertEquals(-2, d.get("Integer3"));
        new IntegerRemainder().invoker(d);
        assertEquals(-1, d.get("Integer3"));
    }

    @Test
    public void dictionaryAndArrays() {
        Hashtable<String, Object> d = new Hashtable<String, Object>();
        d.put("Array", new String[] {"x", "y"});
        new Array2ArrayList().invoker(d);
        assertEquals(Arrays.asList("x", "y"), d.get("ArrayList"));
        d.put("ArrayName", d.get("Array"));
        // SeqNo is a String and counts from 0, so "1" picks "y".
        d.put("SeqNo", "1");
        new GetArrayItemValue().invoker(d);
        assertEquals("y", d.get("ItemValue"));

        d.put("ArgName", "ItemValue");
        // Copies the dictionary entry named by ArgName into ArgValue; a name that is not in the
        // dictionary leaves ArgValue out.
        new GetRequestValue().invoker(d);
        assertEquals("y", d.get("ArgValue"));
        d.put("ArgName", "none");
        new GetRequestValue().invoker(d);
        assertFalse(d.containsKey("ArgValue"));
        d.put("DictionaryKeyItem", "ItemValue");
        new RemoveDictionaryValue().invoker(d);
        assertFalse(d.containsKey("ItemValue"));

        // Returns 2 while there is no Object entry and 1 once there is.
        assertEquals(2, new NullCheck().invoker(d));
        d.put("Object", "o");
        assertEquals(1, new NullCheck().invoker(d));

        new ShowToday().invoker(d);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), d.get("todaystr"));
    }
}
