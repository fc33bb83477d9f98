// Stand-in for Kotlin's UInt (kotlin-stdlib's inline class, whose members Java cannot name) in the
// form the recovered code calls it: constructor_impl boxes an int holding the 32 unsigned bits,
// unbox_impl gives them back. Arithmetic on the bits wraps modulo 2^32, as unsigned arithmetic does.
package kotlin;

public final class UInt implements Comparable<UInt> {
    private final int data;

    private UInt(int data) {
        this.data = data;
    }

    public static int constructor_impl(int data) {
        return data;
    }

    public static UInt box_impl(int data) {
        return new UInt(data);
    }

    public int unbox_impl() {
        return data;
    }

    @Override
    public int compareTo(UInt other) {
        return Integer.compareUnsigned(data, other.data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UInt && ((UInt) o).data == data;
    }

    @Override
    public int hashCode() {
        return data;
    }

    @Override
    public String toString() {
        return Integer.toUnsignedString(data);
    }
}
