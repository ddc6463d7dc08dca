// Stand-in for the native ad templates' NativeTemplateStyle, not the real library: only the members the
// adapters call.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
