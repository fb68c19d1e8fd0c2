/*
 * Checks ByteMatrix's storage and text form, and PenaltyScorer's four scores and its mask rules,
 * on small grids built from strings of 0/1 cells.
 */
package app.qrcode.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatrixTest {

    /** A matrix of the given rows, each a string of 0/1 cells. */
    private static ByteMatrix matrix(String... rows) {
        // Width comes from the first row and height from the row count, so every row must be as
        // long as the first and at least one row is needed.
        ByteMatrix matrix = new ByteMatrix(rows[0].length(), rows.length);
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                matrix.setBoolean(x, y, rows[y].charAt(x) == '1');
            }
        }
        return matrix;
    }

    @Test
    public void matrixPrintsARowPerLine() {
        ByteMatrix matrix = new ByteMatrix(3, 2);
        matrix.fill((byte) 0);
        matrix.set(2, 0, 1);
        matrix.set(0, 1, 5);
        matrix.setBoolean(1, 1, true);

        assertEquals(1, matrix.get(2, 0));
        // Each cell prints as two characters: 0 and 1 as a space and the digit, while 5 prints as
        // two spaces.
        assertEquals(" 0 0 1\n   1 0\n", matrix.toString());
    }

    @Test
    public void runsOfFiveOrMoreScoreInRowsAndColumns() {
        // Seven equal cells in a row score 3 for the first five plus 1 for each further cell, so
        // 5; a run of four scores nothing.
        assertEquals(5, PenaltyScorer.runPenalty(matrix("0000000")));
        assertEquals(3, PenaltyScorer.runPenalty(matrix("000001")));
        assertEquals(3, PenaltyScorer.runPenalty(matrix("1", "1", "1", "1", "1")));
        assertEquals(0, PenaltyScorer.runPenalty(matrix("0000", "0000")));
    }

    @Test
    public void everyEqualTwoByTwoBlockScores() {
        // Nine equal cells hold four overlapping 2x2 blocks at 3 each, so 12; the checkerboard has
        // none.
        assertEquals(12, PenaltyScorer.blockPenalty(matrix("111", "111", "111")));
        assertEquals(0, PenaltyScorer.blockPenalty(matrix("101", "010", "101")));
    }

    @Test
    public void finderPatternScoresBesideFourLightCells() {
        // Four light cells followed by the 1011101 pattern score 40, whether read along a row or
        // down a column.
        assertEquals(40, PenaltyScorer.finderPatternPenalty(matrix("00001011101")));
        assertEquals(40, PenaltyScorer.finderPatternPenalty(matrix("1", "0", "1", "1", "1", "0", "1", "0", "0", "0", "0")));
        assertEquals(0, PenaltyScorer.finderPatternPenalty(matrix("111110111011111")));
    }

    @Test
    public void balanceScoresTenPerFivePercentAwayFromHalf() {
        assertEquals(0, PenaltyScorer.balancePenalty(matrix("11111", "00000")));
        // Six dark cells of ten is 60 percent, two steps of five away from half, so 20; all four
        // dark is ten steps away, so 100.
        assertEquals(20, PenaltyScorer.balancePenalty(matrix("11111", "10000")));
        assertEquals(100, PenaltyScorer.balancePenalty(matrix("11", "11")));
    }

    @Test
    public void maskConditions() {
        int[][] met = {{0, 0, 0}, {1, 5, 0}, {2, 3, 1}, {3, 1, 2}, {4, 2, 1}, {5, 2, 3}, {6, 1, 2}, {7, 1, 3}};
        int[][] notMet = {{0, 1, 0}, {1, 0, 1}, {2, 1, 0}, {3, 1, 1}, {4, 3, 0}, {5, 1, 2}, {6, 2, 2}, {7, 1, 2}};
        for (int i = 0; i < met.length; i++) {
            assertTrue("mask " + i, PenaltyScorer.isMaskConditionMet(met[i][0], met[i][1], met[i][2]));
            assertFalse("mask " + i, PenaltyScorer.isMaskConditionMet(notMet[i][0], notMet[i][1], notMet[i][2]));
        }
        // Mask numbers run from 0 to 7; 8 is rejected.
        assertThrows(IllegalArgumentException.class, () -> PenaltyScorer.isMaskConditionMet(8, 0, 0));
    }
}
