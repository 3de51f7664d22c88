/*
 * Builds text in one SpannableStringBuilder, adding a color span, or a color and a size span, over
 * exactly the range each call appends. build returns that same builder, not a copy, so appending
 * after build also changes text already handed out.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * 拼接带颜色、字号的文字
 */
public class SpanBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static SpanBuilder create() {
        return new SpanBuilder();
    }

    public SpanBuilder append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public SpanBuilder appendColored(Context context, int colorRes, Object text) {
        // The span covers start to the new length, so only this segment is colored.
        // EXCLUSIVE_EXCLUSIVE keeps later appends from taking on the color.
        int start = builder.length();
        // String.valueOf accepts numbers or null, and null is appended as the text "null".
        builder.append(String.valueOf(text));
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * 带颜色且字号为 sizeSp 的文字
     */
    public SpanBuilder appendStyled(Context context, int colorRes, Object text, int sizeSp) {
        // start is read before appendColored runs, so the size span covers the same range as the
        // color span.
        int start = builder.length();
        appendColored(context, colorRes, text);
        // The true argument makes AbsoluteSizeSpan read sizeSp in dip units instead of pixels.
        builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
