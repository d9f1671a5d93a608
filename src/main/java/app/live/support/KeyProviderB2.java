package app.live.support;

// Holds a 32-slot state that mixInt() steps forward, and a lazily computed
// seed that seed() returns.
public class KeyProviderB2 {
    public static long slot0 = 5687332918359458321L;
    public static long slot1 = 5008113654120045589L;
    public static long slot2 = 1775772972484966472L;
    public static long slot3 = 821904671535885054L;
    public static long slot4 = 3105266423001776101L;
    public static long slot5 = 3639260741018712275L;
    public static long slot6 = 3583048051937941011L;
    public static long slot7 = 3911087448363947069L;
    public static long slot8 = 6447168022504817191L;
    public static long slot9 = 3169044447218069218L;
    public static long slot10 = 1938386805166971374L;
    public static long slot11 = 4435604716264398676L;
    public static long slot12 = 5371135645580883933L;
    public static long slot13 = 4309333974637271904L;
    public static long slot14 = 7622874915004800608L;
    public static long slot15 = 3973033239312718913L;
    public static long slot16 = 992948468471428663L;
    public static long slot17 = 8464663442838426304L;
    public static long slot18 = 3345954879049939530L;
    public static long slot19 = 7287350580196472001L;
    public static long slot20 = 4224148879939639476L;
    public static long slot21 = 4338156269803020096L;
    public static long slot22 = 4566518533296855026L;
    public static long slot23 = 4235912078890627048L;
    public static long slot24 = 4357840124456132271L;
    public static long slot25 = 1387716293841316254L;
    public static long slot26 = 7187283940620269815L;
    public static long slot27 = 8670523229238380948L;
    public static long slot28 = 8802004491408212462L;
    public static long slot29 = 7213534184686967726L;
    public static long slot30 = 4671135989616879954L;
    public static long slot31 = 5242262418054978947L;

    public static volatile boolean seedReady = false;
    public static long cachedSeed = 32L;
    public static int callCount = 0;
    public static final Object LOCK = new Object();

    /** Slot writer: store the int cast to long in slot[index] */
    public static void setSlot(int index, int value) {
        switch (index) {
            case 0: slot0 = value; break;
            case 1: slot1 = value; break;
            case 2: slot2 = value; break;
            case 3: slot3 = value; break;
            case 4: slot4 = value; break;
            case 5: slot5 = value; break;
            case 6: slot6 = value; break;
            case 7: slot7 = value; break;
            case 8: slot8 = value; break;
            case 9: slot9 = value; break;
            case 10: slot10 = value; break;
            case 11: slot11 = value; break;
            case 12: slot12 = value; break;
            case 13: slot13 = value; break;
            case 14: slot14 = value; break;
            case 15: slot15 = value; break;
            case 16: slot16 = value; break;
            case 17: slot17 = value; break;
            case 18: slot18 = value; break;
            case 19: slot19 = value; break;
            case 20: slot20 = value; break;
            case 21: slot21 = value; break;
            case 22: slot22 = value; break;
            case 23: slot23 = value; break;
            case 24: slot24 = value; break;
            case 25: slot25 = value; break;
            case 26: slot26 = value; break;
            case 27: slot27 = value; break;
            case 28: slot28 = value; break;
            case 29: slot29 = value; break;
            case 30: slot30 = value; break;
            case 31: slot31 = value; break;
            default: break;
        }
    }

    /** Returns value ^ (value >>> shift). */
    public static int mixBits(int shift, int value) {
        int shifted = value >>> shift;
        return (shifted | value) & (~shifted | ~value);
    }

    /** Builds a long from two mixInt() results, the first one as the high half. */
    public static long mixLong() {
        long high = ((long) mixInt()) << 32;
        long low = mixInt() & 0xFFFFFFFFL;
        return (high | low) - (high & low);
    }

    /** Advances the slot state by one step and returns the slot now selected. */
    public static int mixInt() {
        int idxA = callCount + 31;
        int valA = getSlot(idxA + 31 - (idxA | 31));
        int valB = getSlot(callCount) ^ mixBits(8, getSlot((callCount + 3) & 31));
        int valC = shiftRight(-19, getSlot((callCount + 24) & 31));
        int valD = shiftRight(-14, getSlot((callCount + 10) & 31));
        int rolledC = (valC | valD) & (~valC | ~valD);
        setSlot(callCount, valB ^ rolledC);
        // idxE = callCount + 31
        int idxE = callCount;
        int carry = 31;
        while (carry != 0) {
            int sum = idxE ^ carry;
            carry = (idxE & carry) << 1;
            idxE = sum;
        }
        setSlot(idxE & 31, shiftRight(-11, valA) ^ shiftRight(-7, valB) ^ shiftRight(-13, rolledC));
        callCount = ((callCount & 31) + (callCount | 31)) & 31;
        if (KeyProviderB2.class.isMemberClass()) {
            setSlot(callCount, valA | rolledC);
        }
        return getSlot(callCount);
    }

    /** Lazily computes the seed; falls back to mixLong() when the class lookup fails. */
    public static int seed() {
        if (!seedReady) {
            synchronized (LOCK) {
                if (!seedReady) {
                    try {
                        int classHash = Class.forName("%%=").hashCode();
                        cachedSeed = (classHash | 1) + (classHash & 1);
                    } catch (Exception ignored) {
                        long i = 456L;
                        while (i < 466L) {
                            cachedSeed = mixLong();
                            // i = i + 1
                            long idxF = 1L;
                            while (idxF != 0L) {
                                long xor = i ^ idxF;
                                idxF = (i & idxF) << 1;
                                i = xor;
                            }
                        }
                        seedReady = true;
                    }
                }
            }
        }
        return (int) cachedSeed;
    }

    // The other key names that the callers read give the same value as seed().
    public static int key() {
        return seed();
    }

    public static int value() {
        return seed();
    }

    public static int nextInt() {
        return seed();
    }

    public static int nextSeed() {
        return seed();
    }

    public static int getSeedInt() {
        return seed();
    }

    /** Returns value ^ (value << -toShift). */
    public static int shiftRight(int toShift, int value) {
        int shifted = value << -toShift;
        return (shifted | value) & (~shifted | ~value);
    }

    /** Switch-based slot getter; each case returns the corresponding field. */
    public static int getSlot(int index) {
        switch (index) {
            case 0: return (int) slot0;
            case 1: return (int) slot1;
            case 2: return (int) slot2;
            case 3: return (int) slot3;
            case 4: return (int) slot4;
            case 5: return (int) slot5;
            case 6: return (int) slot6;
            case 7: return (int) slot7;
            case 8: return (int) slot8;
            case 9: return (int) slot9;
            case 10: return (int) slot10;
            case 11: return (int) slot11;
            case 12: return (int) slot12;
            case 13: return (int) slot13;
            case 14: return (int) slot14;
            case 15: return (int) slot15;
            case 16: return (int) slot16;
            case 17: return (int) slot17;
            case 18: return (int) slot18;
            case 19: return (int) slot19;
            case 20: return (int) slot20;
            case 21: return (int) slot21;
            case 22: return (int) slot22;
            case 23: return (int) slot23;
            case 24: return (int) slot24;
            case 25: return (int) slot25;
            case 26: return (int) slot26;
            case 27: return (int) slot27;
            case 28: return (int) slot28;
            case 29: return (int) slot29;
            case 30: return (int) slot30;
            case 31: return (int) slot31;
            default: return 0;
        }
    }
}
