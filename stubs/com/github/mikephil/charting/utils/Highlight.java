// Stand-in for the chart library's com.github.mikephil.charting.utils.Highlight (old package): the charts highlight nothing,
// so it only names the type the listeners and highlightValues take.
package com.github.mikephil.charting.utils;

public class Highlight {
}
