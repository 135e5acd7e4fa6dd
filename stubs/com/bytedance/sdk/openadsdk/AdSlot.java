// Stand-in for the Pangolin ad SDK: the request for one ad, its code id and what it was given.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final String description;

    /**
     * Only the code id can be read back; every other setting only goes into the toString text,
     * where Pangolin's AdSlot keeps each one for its own getter.
     */
    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        description = builder.description.toString();
    }

    public String getCodeId() {
        return codeId;
    }

    @Override
    public String toString() {
        return "AdSlot{" + description + "}";
    }

    public static class Builder {
        private String codeId;
        private final StringBuilder description = new StringBuilder();

        private Builder given(String name, Object value) {
            description.append(' ').append(name).append('=').append(value);
            return this;
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return given("codeId", codeId);
        }

        public Builder setSupportDeepLink(boolean support) {
            return given("deepLink", support);
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return given("size", width + "*" + height);
        }

        public Builder setOrientation(int orientation) {
            return given("orientation", orientation);
        }

        public Builder setRewardName(String rewardName) {
            return given("rewardName", rewardName);
        }

        public Builder setRewardAmount(int rewardAmount) {
            return given("rewardAmount", rewardAmount);
        }

        public Builder setUserID(String userID) {
            return given("userID", userID);
        }

        public Builder setMediaExtra(String mediaExtra) {
            return given("mediaExtra", mediaExtra);
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
