/*
 * Holds two byte arrays in final fields and returns the same references the constructor received,
 * without copying.
 */
package app.qrcode.matrix;

final class ByteArrayPair {
    private final byte[] firstBytes;
    private final byte[] secondBytes;

    ByteArrayPair(byte[] firstBytes, byte[] secondBytes) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
    }

    public byte[] getFirst() {
        return this.firstBytes;
    }

    public byte[] getSecond() {
        return this.secondBytes;
    }
}
