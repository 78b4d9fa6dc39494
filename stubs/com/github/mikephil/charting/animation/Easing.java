// Stand-in for the chart library's com.github.mikephil.charting.animation.Easing: only the easing names the screens pass
// (animations are drawn at once, so they change nothing).
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { EaseInOutQuad, EaseInOutQuart }
}
