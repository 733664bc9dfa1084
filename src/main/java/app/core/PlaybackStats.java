/*
 * Holds one record of playback measurements as a single class of public fields, plus a static
 * helper that turns a map into JSON text. The constructor gives most numeric fields a starting
 * value: Integer.MIN_VALUE for ints, the same number widened for longs, and Float.MIN_VALUE for
 * floats and doubles. It gives strings either "" or null, and creates some collections up front
 * while leaving others null. Callers read and write the fields directly, with no getters, setters
 * or locking. toJson uses no instance state and can serialize any map, returning null when there
 * is nothing to write or serialization fails.
 */
package app.core;

import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Declared final, so it cannot be subclassed. All state is public fields that callers change
 * directly. Only mapStat6 and mapStat8, which are ConcurrentHashMap, tolerate concurrent writers;
 * the other fields and collections have no synchronization here.
 */
public final class PlaybackStats {
    /**
     * textStat1 to textStat3 have no initializer and the constructor does not touch them, so they
     * start as null, unlike most later strings, which the constructor sets to "".
     */
    public String textStat1;
    public String textStat2;
    /**
     * mapStat1, mapStat2, listStat1 and playbackEvent are also null after construction, so code
     * that reads them must check for null first. The raw Map and ArrayList types mean the compiler
     * does not check their element types.
     */
    public Map mapStat1;
    public Map mapStat2;
    public ArrayList listStat1;
    public PlaybackEvent playbackEvent;
    public String textStat3;
    /**
     * These thirty-three long fields get -2147483648L at their declarations, which is
     * Integer.MIN_VALUE widened to long. Field initializers run before the constructor body, so
     * the value is already in place when the body starts. Comparing against it shows whether a
     * field still holds its starting value, though a real -2147483648 written later would look the
     * same.
     */
    public long longStat1 = -2147483648L;
    public long longStat2 = -2147483648L;
    public long longStat3 = -2147483648L;
    public long longStat4 = -2147483648L;
    public long longStat5 = -2147483648L;
    public long longStat6 = -2147483648L;
    public long longStat7 = -2147483648L;
    public long longStat8 = -2147483648L;
    public long longStat9 = -2147483648L;
    public long longStat10 = -2147483648L;
    public long longStat11 = -2147483648L;
    public long longStat12 = -2147483648L;
    public long longStat13 = -2147483648L;
    public long longStat14 = -2147483648L;
    public long longStat15 = -2147483648L;
    public long longStat16 = -2147483648L;
    public long longStat17 = -2147483648L;
    public long longStat18 = -2147483648L;
    public long longStat19 = -2147483648L;
    public long longStat20 = -2147483648L;
    public long longStat21 = -2147483648L;
    public long longStat22 = -2147483648L;
    public long longStat23 = -2147483648L;
    public long longStat24 = -2147483648L;
    public long longStat25 = -2147483648L;
    public long longStat26 = -2147483648L;
    public long longStat27 = -2147483648L;
    public long longStat28 = -2147483648L;
    public long longStat29 = -2147483648L;
    public long longStat30 = -2147483648L;
    public long longStat31 = -2147483648L;
    public long longStat32 = -2147483648L;
    public long longStat33 = -2147483648L;
    /**
     * Final, so the single assignment in the constructor holds for the life of the object, and
     * longStat34 always reads -2147483648. The same holds for the other final scalars. intStat5,
     * intStat11, intStat13, intStat25 and intStat33 stay at Integer.MIN_VALUE, textStat6 stays "",
     * and doubleStat1, doubleStat2 and longStat114 keep their constructor values.
     */
    public final long longStat34;
    /**
     * From here on, most starting values are given in the constructor rather than at the
     * declaration. The non-final fields can be overwritten afterwards; the final ones cannot.
     */
    public int intStat1;
    public int intStat2;
    /**
     * Of the two raw lists, the constructor creates an object only for listStat2, so it starts
     * empty rather than null. It is not final, so callers can still replace it or set it to null.
     */
    public ArrayList listStat2;
    /**
     * Every long field starts at -2147483648L, whether it is set at its declaration or in the
     * constructor.
     */
    public long longStat35;
    public long longStat36;
    public long longStat37;
    public int intStat3;
    public int intStat4;
    public final int intStat5;
    public String textStat4;
    public String textStat5;
    public int intStat6;
    public int intStat7;
    public int intStat8;
    public int intStat9;
    public int intStat10;
    public final int intStat11;
    public final String textStat6;
    public String textStat7;
    public String textStat8;
    public String textStat9;
    public String textStat10;
    public String textStat11;
    public String textStat12;
    public int intStat12;
    public final int intStat13;
    public int intStat14;
    public String textStat13;
    public int intStat15;
    /**
     * The constructor sets mapStat3 and mapStat4 to null and never gives them a map, unlike
     * mapStat5 to mapStat9, which hold new maps when construction ends.
     */
    public Map mapStat3;
    public long longStat38;
    public long longStat39;
    public long longStat40;
    public long longStat41;
    public long longStat42;
    public long longStat43;
    public long longStat44;
    public long longStat45;
    public long longStat46;
    public long longStat47;
    public long longStat48;
    public long longStat49;
    public long longStat50;
    public long longStat51;
    /**
     * Float fields start at Float.MIN_VALUE, the smallest positive float (about 1.4e-45), not a
     * negative value. A test such as "less than zero" therefore does not find an untouched float.
     */
    public float floatStat1;
    public float floatStat2;
    public long longStat52;
    public int intStat16;
    public long longStat53;
    public long longStat54;
    public long longStat55;
    public long longStat56;
    public long longStat57;
    public String textStat14;
    public String textStat15;
    public int intStat17;
    public int intStat18;
    public int intStat19;
    public String textStat16;
    public String textStat17;
    public int intStat20;
    public int intStat21;
    public String textStat18;
    public Map mapStat4;
    public int intStat22;
    public int intStat23;
    public int intStat24;
    public final int intStat25;
    public int intStat26;
    public int intStat27;
    public int intStat28;
    public int intStat29;
    public long longStat58;
    public long longStat59;
    public int intStat30;
    public int intStat31;
    public int intStat32;
    public String textStat19;
    public String textStat20;
    public String textStat21;
    public final int intStat33;
    public int intStat34;
    public int intStat35;
    public int intStat36;
    public int intStat37;
    public int intStat38;
    public int intStat39;
    public int intStat40;
    public int intStat41;
    public int intStat42;
    public String textStat22;
    public int intStat43;
    public int intStat44;
    public String textStat23;
    public String textStat24;
    public String textStat25;
    public int intStat45;
    public int intStat46;
    public int intStat47;
    public int intStat48;
    public long longStat60;
    public long longStat61;
    public long longStat62;
    public int intStat49;
    public int intStat50;
    public int intStat51;
    public long longStat63;
    public long longStat64;
    public long longStat65;
    public long longStat66;
    public long longStat67;
    public long longStat68;
    public long longStat69;
    public int intStat52;
    public long longStat70;
    public String textStat26;
    public int intStat53;
    public int intStat54;
    public int intStat55;
    public int intStat56;
    public long longStat71;
    public long longStat72;
    public int intStat57;
    public int intStat58;
    public int intStat59;
    public int intStat60;
    public long longStat73;
    public long longStat74;
    public long longStat75;
    public long longStat76;
    public int intStat61;
    public int intStat62;
    public int intStat63;
    /**
     * doubleStat1 and doubleStat2 are final doubles fixed at 1.401298464324817e-45, which is
     * Float.MIN_VALUE widened to double, matching the starting value of the float fields.
     */
    public final double doubleStat1;
    public final double doubleStat2;
    public int intStat64;
    public int intStat65;
    public int intStat66;
    public String textStat27;
    public int intStat67;
    public int intStat68;
    public long longStat77;
    public long longStat78;
    public long longStat79;
    public long longStat80;
    public int intStat69;
    public long longStat81;
    public long longStat82;
    public long longStat83;
    public long longStat84;
    public long longStat85;
    public long longStat86;
    public int intStat70;
    public long longStat87;
    public long longStat88;
    public int intStat71;
    public int intStat72;
    public int intStat73;
    public int intStat74;
    public int intStat75;
    public float floatStat3;
    public long longStat89;
    public int intStat76;
    /**
     * flagStat1 to flagStat5 start false; flagStat6 is the only boolean that starts true.
     */
    public boolean flagStat1;
    public boolean flagStat2;
    public int intStat77;
    public int intStat78;
    public int intStat79;
    public int intStat80;
    public String textStat28;
    public String textStat29;
    public String textStat30;
    public String textStat31;
    public String textStat32;
    public String textStat33;
    public String textStat34;
    public int intStat81;
    public int intStat82;
    public long longStat90;
    public long longStat91;
    public float floatStat4;
    public int intStat83;
    public int intStat84;
    public int intStat85;
    public double doubleStat3;
    public Map mapStat5;
    public Map mapStat6;
    public long longStat92;
    public long longStat93;
    public long longStat94;
    public long longStat95;
    public Map mapStat7;
    public Map mapStat8;
    public Map mapStat9;
    /**
     * stringList1 to stringList20, intList1, intList2 and floatList1 are typed lists that the
     * constructor leaves null, so each must be created before elements are added.
     */
    public ArrayList<String> stringList1;
    public ArrayList<String> stringList2;
    public ArrayList<String> stringList3;
    public ArrayList<String> stringList4;
    public ArrayList<String> stringList5;
    public ArrayList<String> stringList6;
    public ArrayList<String> stringList7;
    public ArrayList<String> stringList8;
    public ArrayList<String> stringList9;
    public ArrayList<String> stringList10;
    public ArrayList<String> stringList11;
    public ArrayList<String> stringList12;
    public ArrayList<String> stringList13;
    /**
     * On the Integer lists, including intList3 and intList4, calling remove with a primitive int
     * removes by index, not by value. Pass an Integer object to remove by value.
     */
    public ArrayList<Integer> intList1;
    public ArrayList<Integer> intList2;
    public ArrayList<String> stringList14;
    public int intStat86;
    public long longStat96;
    public long longStat97;
    public long longStat98;
    public long longStat99;
    public long longStat100;
    public long longStat101;
    public long longStat102;
    public String textStat35;
    public int intStat87;
    public int intStat88;
    public int intStat89;
    public int intStat90;
    public int intStat91;
    public float floatStat5;
    public float floatStat6;
    public float floatStat7;
    public float floatStat8;
    public float floatStat9;
    public float floatStat10;
    public int intStat92;
    public int intStat93;
    public ArrayList<String> stringList15;
    public ArrayList<String> stringList16;
    public ArrayList<String> stringList17;
    public ArrayList<String> stringList18;
    public boolean flagStat3;
    public int intStat94;
    public int intStat95;
    public double doubleStat4;
    public double doubleStat5;
    public double doubleStat6;
    public double doubleStat7;
    public int intStat96;
    public int intStat97;
    public float floatStat11;
    public int intStat98;
    public int intStat99;
    public long longStat103;
    public long longStat104;
    public int intStat100;
    public int intStat101;
    public int intStat102;
    public ArrayList<String> stringList19;
    public float floatStat12;
    public int intStat103;
    public long longStat105;
    public int intStat104;
    public int intStat105;
    public int intStat106;
    public String textStat36;
    public int intStat107;
    public int intStat108;
    public String textStat37;
    public int intStat109;
    public int intStat110;
    public int intStat111;
    public int intStat112;
    public String textStat38;
    public String textStat39;
    public long longStat106;
    public long longStat107;
    public long longStat108;
    public long longStat109;
    /**
     * boxedFloatStat1 and boxedFloatStat2 are Float objects rather than float, so they can hold
     * null, and unboxing a null one into a float throws NullPointerException. The constructor sets
     * both to a boxed Float.MIN_VALUE.
     */
    public Float boxedFloatStat1;
    public ArrayList<String> stringList20;
    public String textStat40;
    public Float boxedFloatStat2;
    public String textStat41;
    public int intStat113;
    public String textStat42;
    public int intStat114;
    public String textStat43;
    public String textStat44;
    public int intStat115;
    public int intStat116;
    public boolean flagStat4;
    public int intStat117;
    public int intStat118;
    public int intStat119;
    public int intStat120;
    public int intStat121;
    public int intStat122;
    public String textStat45;
    public int intStat123;
    public ArrayList<Float> floatList1;
    /**
     * objectMap starts null. A HashMap accepts null keys and values, unlike the ConcurrentHashMap
     * fields.
     */
    public HashMap<String, Object> objectMap;
    public String textStat46;
    public int intStat124;
    public int intStat125;
    public int intStat126;
    public String textStat47;
    public String textStat48;
    public long longStat110;
    public long longStat111;
    public long longStat112;
    public long longStat113;
    public final long longStat114;
    public int intStat127;
    public int intStat128;
    public int intStat129;
    public int intStat130;
    public int intStat131;
    public int intStat132;
    public int intStat133;
    public long longStat115;
    public String textStat49;
    public String textStat50;
    public String textStat51;
    public int intStat134;
    public String textStat52;
    public String textStat53;
    public String textStat54;
    public boolean flagStat5;
    public int intStat135;
    public String textStat55;
    public boolean flagStat6;
    /**
     * The constructor creates these eight final collections, and they can never be reassigned.
     * Resetting one means calling clear() on the existing object, and any code holding a reference
     * sees later changes. The LinkedHashMaps iterate in insertion order, and putting an existing
     * key again keeps its original position.
     */
    public final LinkedHashMap<String, Integer> countEntries;
    public final LinkedHashMap<String, String> textEntries1;
    public final ArrayList<Integer> intList3;
    public final ArrayList<Integer> intList4;
    public final ArrayList<Float> floatList2;
    public final LinkedHashMap<String, String> textEntries2;
    public final LinkedHashMap<String, String> textEntries3;
    public final ArrayList<Float> floatList3;

    /**
     * Runs after the field initializers above, with its assignments running top to bottom. A field
     * assigned twice keeps the later value, which matters for mapStat5 to mapStat9 and for
     * intStat76, intStat99 and intStat117.
     */
    public PlaybackStats() {
        longStat34 = -2147483648L;
        // Most int fields start at Integer.MIN_VALUE. The exceptions are intStat49 (-1002),
        // intStat114 (-1) and the fields set to 0: intStat61 to intStat63, intStat84, intStat129
        // to intStat132, intStat134, intStat135, and the three reset at the end.
        intStat1 = Integer.MIN_VALUE;
        intStat2 = Integer.MIN_VALUE;
        listStat2 = new ArrayList<>();
        longStat35 = -2147483648L;
        longStat36 = -2147483648L;
        longStat37 = -2147483648L;
        intStat3 = Integer.MIN_VALUE;
        intStat4 = Integer.MIN_VALUE;
        intStat5 = Integer.MIN_VALUE;
        // String fields are split between "" and null starting values; for example, textStat26,
        // textStat35 and textStat43 start null. Calling a method such as isEmpty() on a null one
        // throws, so readers need to know which kind a field holds.
        textStat4 = "";
        textStat5 = "";
        intStat6 = Integer.MIN_VALUE;
        intStat7 = Integer.MIN_VALUE;
        intStat8 = Integer.MIN_VALUE;
        intStat9 = Integer.MIN_VALUE;
        intStat10 = Integer.MIN_VALUE;
        intStat11 = Integer.MIN_VALUE;
        textStat6 = "";
        textStat7 = "";
        textStat8 = "";
        textStat9 = "";
        textStat10 = "";
        textStat11 = "";
        textStat12 = "";
        intStat12 = Integer.MIN_VALUE;
        intStat13 = Integer.MIN_VALUE;
        intStat14 = Integer.MIN_VALUE;
        textStat13 = "";
        intStat15 = Integer.MIN_VALUE;
        mapStat3 = null;
        longStat38 = -2147483648L;
        longStat39 = -2147483648L;
        longStat40 = -2147483648L;
        longStat41 = -2147483648L;
        longStat42 = -2147483648L;
        longStat43 = -2147483648L;
        longStat44 = -2147483648L;
        longStat45 = -2147483648L;
        longStat46 = -2147483648L;
        longStat47 = -2147483648L;
        longStat48 = -2147483648L;
        longStat49 = -2147483648L;
        longStat50 = -2147483648L;
        longStat51 = -2147483648L;
        // Boxes Float.MIN_VALUE once, and the same Float object is later given to both boxed float
        // fields. Sharing it has no effect between them because Float is immutable.
        Float minFloat = Float.MIN_VALUE;
        floatStat1 = Float.MIN_VALUE;
        floatStat2 = Float.MIN_VALUE;
        longStat52 = -2147483648L;
        intStat16 = Integer.MIN_VALUE;
        longStat53 = -2147483648L;
        longStat54 = -2147483648L;
        longStat55 = -2147483648L;
        longStat56 = -2147483648L;
        longStat57 = -2147483648L;
        textStat14 = "";
        textStat15 = "";
        intStat17 = Integer.MIN_VALUE;
        intStat18 = Integer.MIN_VALUE;
        intStat19 = Integer.MIN_VALUE;
        textStat16 = "";
        textStat17 = "";
        intStat20 = Integer.MIN_VALUE;
        intStat21 = Integer.MIN_VALUE;
        textStat18 = "";
        mapStat4 = null;
        intStat22 = Integer.MIN_VALUE;
        intStat23 = Integer.MIN_VALUE;
        intStat24 = Integer.MIN_VALUE;
        intStat25 = Integer.MIN_VALUE;
        intStat26 = Integer.MIN_VALUE;
        intStat27 = Integer.MIN_VALUE;
        intStat28 = Integer.MIN_VALUE;
        intStat29 = Integer.MIN_VALUE;
        longStat58 = -2147483648L;
        longStat59 = -2147483648L;
        intStat30 = Integer.MIN_VALUE;
        intStat31 = Integer.MIN_VALUE;
        intStat32 = Integer.MIN_VALUE;
        textStat19 = "";
        textStat20 = "";
        textStat21 = "";
        intStat33 = Integer.MIN_VALUE;
        intStat34 = Integer.MIN_VALUE;
        intStat35 = Integer.MIN_VALUE;
        intStat36 = Integer.MIN_VALUE;
        intStat37 = Integer.MIN_VALUE;
        intStat38 = Integer.MIN_VALUE;
        intStat39 = Integer.MIN_VALUE;
        intStat40 = Integer.MIN_VALUE;
        intStat41 = Integer.MIN_VALUE;
        intStat42 = Integer.MIN_VALUE;
        textStat22 = "";
        intStat43 = Integer.MIN_VALUE;
        intStat44 = Integer.MIN_VALUE;
        textStat23 = "";
        textStat24 = "";
        textStat25 = "";
        intStat45 = Integer.MIN_VALUE;
        intStat46 = Integer.MIN_VALUE;
        intStat47 = Integer.MIN_VALUE;
        intStat48 = Integer.MIN_VALUE;
        longStat60 = -2147483648L;
        longStat61 = -2147483648L;
        longStat62 = -2147483648L;
        // intStat49 starts at -1002 rather than Integer.MIN_VALUE, so a check against
        // Integer.MIN_VALUE will not match its starting value.
        intStat49 = -1002;
        intStat50 = Integer.MIN_VALUE;
        intStat51 = Integer.MIN_VALUE;
        longStat63 = -2147483648L;
        longStat64 = -2147483648L;
        longStat65 = -2147483648L;
        longStat66 = -2147483648L;
        longStat67 = -2147483648L;
        longStat68 = -2147483648L;
        longStat69 = -2147483648L;
        intStat52 = Integer.MIN_VALUE;
        longStat70 = -2147483648L;
        textStat26 = null;
        intStat53 = Integer.MIN_VALUE;
        intStat54 = Integer.MIN_VALUE;
        intStat55 = Integer.MIN_VALUE;
        intStat56 = Integer.MIN_VALUE;
        longStat71 = -2147483648L;
        longStat72 = -2147483648L;
        intStat57 = Integer.MIN_VALUE;
        intStat58 = Integer.MIN_VALUE;
        intStat59 = Integer.MIN_VALUE;
        intStat60 = Integer.MIN_VALUE;
        longStat73 = -2147483648L;
        longStat74 = -2147483648L;
        longStat75 = -2147483648L;
        longStat76 = -2147483648L;
        intStat61 = 0;
        intStat62 = 0;
        intStat63 = 0;
        // 1.401298464324817e-45 equals Float.MIN_VALUE widened to double. doubleStat3 to
        // doubleStat7 get the same value.
        doubleStat1 = 1.401298464324817e-45;
        doubleStat2 = 1.401298464324817e-45;
        intStat64 = Integer.MIN_VALUE;
        intStat65 = Integer.MIN_VALUE;
        intStat66 = Integer.MIN_VALUE;
        textStat27 = "";
        intStat67 = Integer.MIN_VALUE;
        intStat68 = Integer.MIN_VALUE;
        longStat77 = -2147483648L;
        longStat78 = -2147483648L;
        longStat79 = -2147483648L;
        longStat80 = -2147483648L;
        intStat69 = Integer.MIN_VALUE;
        longStat81 = -2147483648L;
        longStat82 = -2147483648L;
        longStat83 = -2147483648L;
        longStat84 = -2147483648L;
        longStat85 = -2147483648L;
        longStat86 = -2147483648L;
        intStat70 = Integer.MIN_VALUE;
        longStat87 = -2147483648L;
        longStat88 = -2147483648L;
        intStat71 = Integer.MIN_VALUE;
        intStat72 = Integer.MIN_VALUE;
        intStat73 = Integer.MIN_VALUE;
        intStat74 = Integer.MIN_VALUE;
        intStat75 = Integer.MIN_VALUE;
        floatStat3 = Float.MIN_VALUE;
        longStat89 = -2147483648L;
        intStat76 = Integer.MIN_VALUE;
        flagStat1 = false;
        flagStat2 = false;
        intStat77 = Integer.MIN_VALUE;
        intStat78 = Integer.MIN_VALUE;
        intStat79 = Integer.MIN_VALUE;
        intStat80 = Integer.MIN_VALUE;
        textStat28 = "";
        textStat29 = "";
        textStat30 = "";
        textStat31 = "";
        textStat32 = "";
        textStat33 = "";
        textStat34 = "";
        intStat81 = Integer.MIN_VALUE;
        intStat82 = Integer.MIN_VALUE;
        longStat90 = -2147483648L;
        longStat91 = -2147483648L;
        floatStat4 = Float.MIN_VALUE;
        intStat83 = Integer.MIN_VALUE;
        intStat84 = 0;
        intStat85 = Integer.MIN_VALUE;
        doubleStat3 = 1.401298464324817e-45;
        // This null lasts only until near the end of the constructor, where mapStat5 and mapStat6,
        // and likewise mapStat7 to mapStat9, receive new maps.
        mapStat5 = null;
        mapStat6 = null;
        longStat92 = -2147483648L;
        longStat93 = -2147483648L;
        longStat94 = -2147483648L;
        longStat95 = -2147483648L;
        mapStat7 = null;
        mapStat8 = null;
        mapStat9 = null;
        stringList1 = null;
        stringList2 = null;
        stringList3 = null;
        stringList4 = null;
        stringList5 = null;
        stringList6 = null;
        stringList7 = null;
        stringList8 = null;
        stringList9 = null;
        stringList10 = null;
        stringList11 = null;
        stringList12 = null;
        stringList13 = null;
        intList1 = null;
        intList2 = null;
        stringList14 = null;
        intStat86 = Integer.MIN_VALUE;
        longStat96 = -2147483648L;
        longStat97 = -2147483648L;
        longStat98 = -2147483648L;
        longStat99 = -2147483648L;
        longStat100 = -2147483648L;
        longStat101 = -2147483648L;
        longStat102 = -2147483648L;
        textStat35 = null;
        intStat87 = Integer.MIN_VALUE;
        intStat88 = Integer.MIN_VALUE;
        intStat89 = Integer.MIN_VALUE;
        intStat90 = Integer.MIN_VALUE;
        intStat91 = Integer.MIN_VALUE;
        floatStat5 = Float.MIN_VALUE;
        floatStat6 = Float.MIN_VALUE;
        floatStat7 = Float.MIN_VALUE;
        floatStat8 = Float.MIN_VALUE;
        floatStat9 = Float.MIN_VALUE;
        floatStat10 = Float.MIN_VALUE;
        intStat92 = Integer.MIN_VALUE;
        intStat93 = Integer.MIN_VALUE;
        stringList15 = null;
        stringList16 = null;
        stringList17 = null;
        stringList18 = null;
        flagStat3 = false;
        intStat94 = Integer.MIN_VALUE;
        intStat95 = Integer.MIN_VALUE;
        doubleStat4 = 1.401298464324817e-45;
        doubleStat5 = 1.401298464324817e-45;
        doubleStat6 = 1.401298464324817e-45;
        doubleStat7 = 1.401298464324817e-45;
        intStat96 = Integer.MIN_VALUE;
        intStat97 = Integer.MIN_VALUE;
        floatStat11 = Float.MIN_VALUE;
        intStat98 = Integer.MIN_VALUE;
        intStat99 = Integer.MIN_VALUE;
        longStat103 = -2147483648L;
        longStat104 = -2147483648L;
        intStat100 = Integer.MIN_VALUE;
        intStat101 = Integer.MIN_VALUE;
        intStat102 = Integer.MIN_VALUE;
        stringList19 = null;
        floatStat12 = Float.MIN_VALUE;
        intStat103 = Integer.MIN_VALUE;
        longStat105 = -2147483648L;
        intStat104 = Integer.MIN_VALUE;
        intStat105 = Integer.MIN_VALUE;
        intStat106 = Integer.MIN_VALUE;
        textStat36 = null;
        intStat107 = Integer.MIN_VALUE;
        intStat108 = Integer.MIN_VALUE;
        textStat37 = "";
        intStat109 = Integer.MIN_VALUE;
        intStat110 = Integer.MIN_VALUE;
        intStat111 = Integer.MIN_VALUE;
        intStat112 = Integer.MIN_VALUE;
        textStat38 = "";
        textStat39 = "";
        longStat106 = -2147483648L;
        longStat107 = -2147483648L;
        longStat108 = -2147483648L;
        longStat109 = -2147483648L;
        boxedFloatStat1 = minFloat;
        stringList20 = null;
        textStat40 = "";
        boxedFloatStat2 = minFloat;
        textStat41 = "";
        intStat113 = Integer.MIN_VALUE;
        textStat42 = "";
        // intStat114 starts at -1, unlike the fields around it, which start at Integer.MIN_VALUE.
        intStat114 = -1;
        textStat43 = null;
        textStat44 = null;
        intStat115 = Integer.MIN_VALUE;
        intStat116 = Integer.MIN_VALUE;
        flagStat4 = false;
        intStat117 = Integer.MIN_VALUE;
        intStat118 = Integer.MIN_VALUE;
        intStat119 = Integer.MIN_VALUE;
        intStat120 = Integer.MIN_VALUE;
        intStat121 = Integer.MIN_VALUE;
        intStat122 = Integer.MIN_VALUE;
        textStat45 = null;
        intStat123 = Integer.MIN_VALUE;
        floatList1 = null;
        objectMap = null;
        textStat46 = null;
        intStat124 = Integer.MIN_VALUE;
        intStat125 = Integer.MIN_VALUE;
        intStat126 = Integer.MIN_VALUE;
        textStat47 = null;
        textStat48 = null;
        longStat110 = -2147483648L;
        longStat111 = -2147483648L;
        longStat112 = -2147483648L;
        longStat113 = -2147483648L;
        longStat114 = -2147483648L;
        intStat127 = Integer.MIN_VALUE;
        intStat128 = Integer.MIN_VALUE;
        intStat129 = 0;
        intStat130 = 0;
        intStat131 = 0;
        intStat132 = 0;
        intStat133 = Integer.MIN_VALUE;
        longStat115 = -2147483648L;
        textStat49 = null;
        textStat50 = "";
        textStat51 = "";
        intStat134 = 0;
        textStat52 = null;
        textStat53 = null;
        textStat54 = "";
        flagStat5 = false;
        intStat135 = 0;
        textStat55 = null;
        flagStat6 = true;
        countEntries = new LinkedHashMap<>();
        textEntries1 = new LinkedHashMap<>();
        intList3 = new ArrayList<>();
        intList4 = new ArrayList<>();
        floatList2 = new ArrayList<>();
        textEntries2 = new LinkedHashMap<>();
        textEntries3 = new LinkedHashMap<>();
        // Replaces the nulls assigned earlier. mapStat6 and mapStat8 are ConcurrentHashMap, which
        // throws NullPointerException on a null key or value, while the HashMap fields accept
        // nulls. A put that works on one map field can therefore fail on another.
        mapStat5 = new HashMap<>();
        mapStat6 = new ConcurrentHashMap<>();
        mapStat7 = new HashMap<>();
        floatList3 = new ArrayList<>();
        mapStat8 = new ConcurrentHashMap<>();
        mapStat9 = new HashMap<>();
        // These three ints were given Integer.MIN_VALUE earlier in this constructor, and because
        // these assignments come last, they end at 0. Moving these lines above the earlier ones
        // would leave the fields at Integer.MIN_VALUE.
        intStat76 = 0;
        intStat99 = 0;
        intStat117 = 0;
    }

    // Serializes a non-empty map to a JSON string; returns null for a null or empty map or on failure.
    public static String toJson(Map map) {
        // Static and free of instance state, so callers pass in whichever map field, or any other
        // map, they want serialized.
        try {
            // The isEmpty check is what makes an empty map give null rather than the text "{}".
            if (map != null && !map.isEmpty()) {
                // Builds a JSONObject from the map's entries and prints it compactly; for example,
                // a map holding key "a" with value 1 gives {"a":1}.
                return new JSONObject(map).toString();
            }
        } catch (Exception e) {
            // Any exception thrown while building or printing the JSON is caught here and logged
            // at error level with the exception text and the map's own string form, instead of
            // reaching the caller.
            TTVideoEngineLog.e("VideoEventOnePlay", e.toString() + ", :" + map);
        }
        // Reached for null input, empty input and a caught failure alike, so a null result does
        // not tell the caller which of these happened.
        return null;
    }
}
