// Stand-in for the ShinobiCharts core (renamed com.rentavan.charts), which no registry serves; not the real library.
package com.rentavan.charts;

import java.util.ArrayList;
import java.util.List;

public class AnnotationsManager {
    final List<Annotation> annotations = new ArrayList<>();

    public Annotation addHorizontalLineAnnotation(double y, float thickness, Axis xAxis, Axis yAxis) {
        Annotation annotation = new Annotation(y, thickness);
        annotations.add(annotation);
        return annotation;
    }

    public void removeAllAnnotations() { annotations.clear(); }
}
