package com.jaltatec.bubblepiratequest.billing;

/**
 * Codes of the store's in-app billing service, by their index in its replies.
 */
public class Consts {

    /**
     * The answer to a request; RESULT_OK only means the store accepted it.
     */
    public enum ResponseCode {
        /**
         * The order gives each code's index in the service's replies, so moving one changes how
         * every reply reads.
         */
        RESULT_OK,
        RESULT_USER_CANCELED,
        RESULT_SERVICE_UNAVAILABLE,
        RESULT_BILLING_UNAVAILABLE,
        RESULT_ITEM_UNAVAILABLE,
        RESULT_DEVELOPER_ERROR,
        RESULT_ERROR;

        /**
         * An index the service does not know reads as a general error.
         */
        public static ResponseCode valueOf(int index) {
            // values() returns a new array on each call.
            ResponseCode[] values = ResponseCode.values();
            if (index < 0 || index >= values.length) {
                return RESULT_ERROR;
            }
            return values[index];
        }
    }

    /**
     * The state of an order as the store reports it and the history table stores its ordinal.
     */
    public enum PurchaseState {
        /**
         * The history table stores ordinals, so new states may only be appended.
         */
        PURCHASED,
        CANCELED,
        REFUNDED;

        /**
         * An unknown index reads as CANCELED, which grants nothing.
         */
        public static PurchaseState valueOf(int index) {
            PurchaseState[] values = PurchaseState.values();
            if (index < 0 || index >= values.length) {
                return CANCELED;
            }
            return values[index];
        }
    }
}
