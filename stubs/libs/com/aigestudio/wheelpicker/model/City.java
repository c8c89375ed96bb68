// Stand-in for WheelPicker (com.aigestudio.wheelpicker): a city with its area names (not served by any registry).
package com.aigestudio.wheelpicker.model;

import java.util.List;

public class City {
    private String name;
    private List<String> area;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getArea() { return area; }
    public void setArea(List<String> area) { this.area = area; }
}
