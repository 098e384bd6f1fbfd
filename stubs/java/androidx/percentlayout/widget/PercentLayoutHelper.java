// Stand-in for androidx.percentlayout's PercentLayoutHelper (percentlayout, not served): sizes and
// places children by fractions of the parent, as the library does, before the parent measures. From a
// child's XML it reads app:layout_widthPercent (declared in the app's res/values/attrs_percent.xml, as
// the library's own resources would declare it).
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {

    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;
        public float aspectRatio;
        private int preservedWidth;
        private int preservedHeight;
        private boolean preserved;

        void fillLayoutParams(ViewGroup.MarginLayoutParams params, int widthHint, int heightHint) {
            if (!preserved) {
                preservedWidth = params.width;
                preservedHeight = params.height;
                preserved = true;
            }
            params.width = widthPercent >= 0 ? Math.round(widthHint * widthPercent) : preservedWidth;
            params.height = heightPercent >= 0 ? Math.round(heightHint * heightPercent) : preservedHeight;
            if (aspectRatio > 0) {
                if (widthPercent >= 0 && heightPercent < 0) params.height = Math.round(params.width / aspectRatio);
                if (heightPercent >= 0 && widthPercent < 0) params.width = Math.round(params.height * aspectRatio);
            }
            if (leftMarginPercent >= 0) params.leftMargin = Math.round(widthHint * leftMarginPercent);
            if (topMarginPercent >= 0) params.topMargin = Math.round(heightHint * topMarginPercent);
            if (rightMarginPercent >= 0) params.rightMargin = Math.round(widthHint * rightMarginPercent);
            if (bottomMarginPercent >= 0) params.bottomMargin = Math.round(heightHint * bottomMarginPercent);
        }
    }

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        PercentLayoutInfo info = new PercentLayoutInfo();
        // Only layout_widthPercent is read here, unlike the library, which also reads height,
        // margin and aspect-ratio percentages from XML.
        int id = context.getResources().getIdentifier("layout_widthPercent", "attr", context.getPackageName());
        if (id != 0) {
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{id});
            info.widthPercent = array.getFraction(0, 1, 1, -1f);
            array.recycle();
        }
        return info;
    }

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int height = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams && params instanceof ViewGroup.MarginLayoutParams) {
                ((PercentLayoutParams) params).getPercentLayoutInfo()
                        .fillLayoutParams((ViewGroup.MarginLayoutParams) params, width, height);
            }
        }
    }
}
