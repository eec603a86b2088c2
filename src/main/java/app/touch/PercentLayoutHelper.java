/*
 * Resizes a child's LayoutParams from percentages of the parent size and an aspect ratio, and
 * keeps the original width and height so they can be put back. PercentLayoutInfo does the work:
 * fillLayoutParams saves the size and writes the computed one. restoreLayoutParams must come after
 * it, since it copies back whatever was saved, which is 0 by 0 before any fill. The helper itself
 * only stores its host.
 */
package app.touch;

import android.view.ViewGroup;

@Deprecated
public class PercentLayoutHelper {
    public final ViewGroup mHost;

    public PercentLayoutHelper(ViewGroup host) {
        this.mHost = host;
    }

    /**
     * Keeps the saved size, and widthSet and heightSet mark a dimension that the aspect ratio
     * produced.
     */
    public static class PercentMarginLayoutParams extends ViewGroup.MarginLayoutParams {
        public boolean widthSet;
        public boolean heightSet;

        public PercentMarginLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Deprecated
    public interface PercentLayoutProvider {
        PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo();
    }

    @Deprecated
    public static class PercentLayoutInfo {
        /**
         * The value -1 means no percentage. Only values of 0 or more are applied, as fractions of
         * the parent, so 0.5 means half.
         */
        public float widthPercent = -1.0F;
        public float heightPercent = -1.0F;
        public float leftMarginPercent = -1.0F;
        public float topMarginPercent = -1.0F;
        public float rightMarginPercent = -1.0F;
        public float bottomMarginPercent = -1.0F;
        public float startMarginPercent = -1.0F;
        public float endMarginPercent = -1.0F;
        public float aspectRatio;
        public final PercentLayoutHelper.PercentMarginLayoutParams marginLayoutParams = new PercentLayoutHelper.PercentMarginLayoutParams(0, 0);

        public PercentLayoutInfo() {
        }

        /**
         * Writes back each saved dimension unless the aspect ratio produced it, in which case the
         * computed value stays. Both flags are cleared afterwards.
         */
        public void restoreLayoutParams(ViewGroup.LayoutParams params) {
            PercentLayoutHelper.PercentMarginLayoutParams marginParams = this.marginLayoutParams;
            if (!marginParams.widthSet) {
                params.width = marginParams.width;
            }

            if (!marginParams.heightSet) {
                params.height = marginParams.height;
            }

            marginParams.widthSet = false;
            marginParams.heightSet = false;
        }

        /**
         * Example: parent 1000x800, widthPercent 0.5, heightPercent -1, aspectRatio 2 and params
         * 0x0. The width becomes round(1000*0.5) = 500. The height had no percent and was 0, so it
         * becomes round(500/2) = 250 and heightSet turns true. Percent sizes are applied before
         * the aspect step, so the ratio works from them.
         */
        public void fillLayoutParams(ViewGroup.LayoutParams params, int parentWidth, int parentHeight) {
            PercentLayoutHelper.PercentMarginLayoutParams marginParams = this.marginLayoutParams;
            marginParams.width = params.width;
            marginParams.height = params.height;
            // dimensions without a percent value are derived from the aspect ratio
            boolean fillWidth = (marginParams.widthSet || params.width == 0) && this.widthPercent < 0.0F;
            boolean fillHeight = (marginParams.heightSet || params.height == 0) && this.heightPercent < 0.0F;
            float percent;
            if ((percent = this.widthPercent) >= 0.0F) {
                params.width = Math.round((float) parentWidth * percent);
            }

            if ((percent = this.heightPercent) >= 0.0F) {
                params.height = Math.round((float) parentHeight * percent);
            }

            if (this.aspectRatio >= 0.0F) {
                if (fillWidth) {
                    params.width = Math.round((float) params.height * this.aspectRatio);
                    this.marginLayoutParams.widthSet = true;
                }

                if (fillHeight) {
                    params.height = Math.round((float) params.width / this.aspectRatio);
                    this.marginLayoutParams.heightSet = true;
                }
            }

        }

        @Override
        public String toString() {
            return String.format("PercentLayoutInformation width: %f height %f, margins (%f, %f,  %f, %f, %f, %f)", this.widthPercent, this.heightPercent, this.leftMarginPercent, this.topMarginPercent, this.rightMarginPercent, this.bottomMarginPercent, this.startMarginPercent, this.endMarginPercent);
        }
    }
}
