/*
 * A table of money rewards for each area, with a lookup that chooses the amount paid for a
 * finished level. getMoneyForLevel finds the row for the given areaId. It pays the one-star amount
 * unless curStars is greater than maxStars, and then it pays the cumulative amount for curStars.
 */
package com.jaltatec.bubblepiratequest.utils;

public class GainedMoneyUtils {

    /**
     * Each row's star2Points and star3Points are increments added on top of the lower tiers, not
     * totals.
     */
    public enum moneyPerArea {
        MONEYAREA1(1, 5, 45, 85),
        MONEYAREA2(2, 10, 50, 90),
        MONEYAREA3(3, 30, 110, 190),
        MONEYAREA4(4, 40, 120, 200),
        MONEYAREA5(5, 75, 195, 315),
        MONEYAREA6(6, 90, 210, 330),
        MONEYAREA7(7, 105, 225, 345),
        MONEYAREA8(8, 120, 240, 360),
        MONEYAREA9(9, 135, 255, 375),
        MONEYAREA10(10, 150, 270, 390),
        MONEYAREA11(11, 165, 285, 405),
        MONEYAREA12(12, 180, 300, 420),
        MONEYAREA13(13, 195, 315, 435),
        MONEYAREA14(14, 210, 330, 450),
        MONEYAREA15(15, 225, 345, 465);

        private int areaId;
        private int passStars;
        private int star2Points;
        private int star3Points;

        moneyPerArea(int areaId, int passStars, int star2Points, int star3Points) {
            this.areaId = areaId;
            this.passStars = passStars;
            this.star2Points = star2Points;
            this.star3Points = star3Points;
        }

        public int getAreaId() {
            return areaId;
        }

        public int getStar1Points() {
            return passStars;
        }

        /**
         * Cumulative: for area 1, two stars pay 5 + 45 = 50.
         */
        public int getStar2Points() {
            return passStars + star2Points;
        }

        /**
         * For area 1, three stars pay 5 + 45 + 85 = 135.
         */
        public int getStar3Points() {
            return passStars + star2Points + star3Points;
        }

        /**
         * Example for area 3: with maxStars 1 and curStars 3 the result is 30 + 110 + 190 = 330,
         * but with maxStars 3 and curStars 3 it is only 30. An unknown areaId returns 0, and so
         * does a curStars above maxStars that is outside 1 to 3.
         */
        public static int getMoneyForLevel(int areaId, int maxStars, int curStars) {
            int res = 0;
            for (moneyPerArea money : moneyPerArea.values()) {
                if (money.getAreaId() == areaId) {
                    if (curStars <= maxStars) {
                        res = money.getStar1Points();
                    } else {
                        switch (curStars) {
                            case 1:
                                res = money.getStar1Points();
                                break;
                            case 2:
                                res = money.getStar2Points();
                                break;
                            case 3:
                                res = money.getStar3Points();
                                break;
                            default:
                                break;
                        }
                    }
                    // Stops at the first matching row; areaIds in the table are unique.
                    break;
                }
            }
            return res;
        }
    }


}
