/*
 * A fixed-size byte grid addressed as (x, y), with x as the column and y as the row, that can be
 * filled, read, written and printed. getCells exposes the live row arrays, so scorers can scan
 * them without copying.
 */
package app.qrcode.matrix;

import java.util.Arrays;

public final class ByteMatrix {
    // Stored row by row: cells[y][x]
    private final byte[][] cells;
    private final int height;
    private final int width;

    /**
     * Allocates height rows of width cells, all 0 until filled or set.
     */
    public ByteMatrix(int width, int height) {
        this.cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public void fill(byte value) {
        for (byte[] cell : this.cells) {
            Arrays.fill(cell, value);
        }
    }

    public byte get(int x, int y) {
        return this.cells[y][x];
    }

    public byte[][] getCells() {
        return this.cells;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Stores only the low 8 bits of value, so set(x, y, 257) stores 1.
     */
    public void set(int x, int y, int value) {
        this.cells[y][x] = (byte) value;
    }

    public void setBoolean(int x, int y, boolean value) {
        this.cells[y][x] = value ? (byte) 1 : (byte) 0;
    }

    @Override
    public String toString() {
        // Each cell prints as two characters. A 2x1 matrix holding 1 and 0 prints " 1 0" and a
        // newline, and any value other than 0 or 1 prints as two spaces.
        StringBuilder result = new StringBuilder((this.width * 2 * this.height) + 2);
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                byte value = this.cells[y][x];
                switch (value) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
