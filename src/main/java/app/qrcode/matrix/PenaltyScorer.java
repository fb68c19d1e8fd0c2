/*
 * Scores a ByteMatrix of 0 and 1 cells for choosing a QR mask: runPenalty, blockPenalty,
 * finderPatternPenalty and balancePenalty each compute one separate penalty. isMaskConditionMet
 * tells whether mask pattern 0 to 7 applies at a given cell. All methods are static and keep no
 * state. The penalty methods read the matrix's row arrays directly and never write them.
 */
package app.qrcode.matrix;

final class PenaltyScorer {
    static int runPenalty(ByteMatrix matrix) {
        // Adds both scan directions: true walks each row left to right, and false walks each
        // column top to bottom.
        return runPenaltyAlong(matrix, true) + runPenaltyAlong(matrix, false);
    }

    /**
     * maxX counts the lines to scan and maxY the cells along each line. With rowMajor, the line
     * index i picks array[i] and j walks across it.
     */
    private static int runPenaltyAlong(ByteMatrix matrix, boolean rowMajor) {
        int maxX = rowMajor ? matrix.getHeight() : matrix.getWidth();
        int maxY = rowMajor ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getCells();
        int result = 0;
        for (int i = 0; i < maxX; i++) {
            // Whatever the first cell holds, either branch leaves runLength at 1 after it, so -1
            // only serves as a starting mark.
            byte prevValue = -1;
            int runLength = 0;
            for (int j = 0; j < maxY; j++) {
                byte currValue = rowMajor ? array[i][j] : array[j][i];
                if (currValue == prevValue) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        // A run of 5 scores 3, and each further cell adds 1, so a run of 7 equal
                        // cells gives (7 - 5) + 3 = 5.
                        result += (runLength - 5) + 3;
                    }
                    prevValue = currValue;
                    runLength = 1;
                }
            }
            // A run that reaches the end of its line is never closed by a change of value, so it
            // is scored here.
            if (runLength >= 5) {
                result += (runLength - 5) + 3;
            }
        }
        return result;
    }

    static int blockPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int result = 0;
        // Stops one short in each direction so x + 1 and y + 1 stay in bounds. Overlapping 2x2
        // squares count separately, so a 3x3 area of one value holds 4 squares and scores 12.
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                byte value = array[y][x];
                if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    result++;
                }
            }
        }
        return result * 3;
    }

    static int finderPatternPenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int result = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] row = array[y];
                // Matches 1,0,1,1,1,0,1 starting at x, with four cells free of 1 either just
                // before it (x - 4 to x - 1) or just after it (x + 7 to x + 10). The x + 6 < width
                // test keeps the pattern in bounds, and the range checks clamp to the row, so
                // cells past an edge count as clear.
                if (x + 6 < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1 && (isRowRangeClear(row, x - 4, x) || isRowRangeClear(row, x + 7, x + 11))) {
                    result++;
                }
                // Runs the same test down column x, starting at row y.
                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 && (isColumnRangeClear(array, x, y - 4, y) || isColumnRangeClear(array, x, y + 7, y + 11))) {
                    result++;
                }
            }
        }
        // Each match, whether horizontal or vertical, adds 40.
        return result * 40;
    }

    static int balancePenalty(ByteMatrix matrix) {
        byte[][] array = matrix.getCells();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int numDarkCells = 0;
        for (byte[] row : array) {
            for (int x = 0; x < width; x++) {
                if (row[x] == 1) {
                    numDarkCells++;
                }
            }
        }
        int numTotalCells = matrix.getHeight() * matrix.getWidth();
        // Rates how far the dark share is from one half, in whole 5 percent steps worth 10 each.
        // For 260 dark cells of 441: |520 - 441| * 10 = 790, and 790 / 441 = 1 after integer
        // division, which times 10 gives 10. A matrix with no cells divides by zero and throws
        // ArithmeticException.
        return (Math.abs((numDarkCells << 1) - numTotalCells) * 10) / numTotalCells * 10;
    }

    /**
     * Returns true where the chosen formula gives 0. Pattern 2 holds at x = 3 (3 % 3 = 0) but not
     * at x = 4. Pattern 5 at x = 2, y = 3 gives a product of 6, so 0 + 0 = 0 and the condition
     * holds. Any pattern outside 0 to 7 throws IllegalArgumentException.
     */
    static boolean isMaskConditionMet(int maskPattern, int x, int y) {
        int temp2;
        switch (maskPattern) {
            case 0:
                temp2 = (x + y) & 1;
                break;
            case 1:
                temp2 = y & 1;
                break;
            case 2:
                temp2 = x % 3;
                break;
            case 3:
                temp2 = (x + y) % 3;
                break;
            case 4:
                temp2 = ((y / 2) + (x / 3)) & 1;
                break;
            case 5:
                int temp3 = x * y;
                temp2 = (temp3 & 1) + (temp3 % 3);
                break;
            case 6:
                int temp4 = x * y;
                temp2 = ((temp4 & 1) + (temp4 % 3)) & 1;
                break;
            case 7:
                int temp5 = x * y;
                temp2 = ((temp5 % 3) + ((x + y) & 1)) & 1;
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        return temp2 == 0;
    }

    /**
     * Checks the half-open range [fromX, toX) after clamping it to the row, so an empty clamped
     * range, such as one wholly left of the row, reports clear.
     */
    private static boolean isRowRangeClear(byte[] row, int fromX, int toX) {
        int fromX2 = Math.max(fromX, 0);
        int toX2 = Math.min(toX, row.length);
        for (int x = fromX2; x < toX2; x++) {
            if (row[x] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does the same check as isRowRangeClear down one column over rows [fromY, toY), clamped to
     * the number of rows.
     */
    private static boolean isColumnRangeClear(byte[][] matrix, int column, int fromY, int toY) {
        int fromY2 = Math.max(fromY, 0);
        int toY2 = Math.min(toY, matrix.length);
        for (int y = fromY2; y < toY2; y++) {
            if (matrix[y][column] == 1) {
                return false;
            }
        }
        return true;
    }
}
