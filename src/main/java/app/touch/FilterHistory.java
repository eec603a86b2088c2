/*
 * Records filter choices as a label and a FilterType in two parallel static lists. Each
 * constructor call replaces both lists, so every instance shares the newest pair, and addFilter
 * needs an instance built first.
 */
package app.touch;

import java.util.ArrayList;
import java.util.List;

public class FilterHistory {
    public static List<String> filterLabels;
    public static List<FilterRegistry.FilterType> filterTypes;

    public void addFilter(String filter, FilterRegistry.FilterType filterType) {
        filterLabels.add(filter);
        filterTypes.add(filterType);
    }

    public FilterHistory(FilterSettings filterSettings) {
        filterLabels = new ArrayList<>();
        filterTypes = new ArrayList<>();
    }
}
