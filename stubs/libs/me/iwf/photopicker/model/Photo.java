// Stand-in for PhotoPicker (me.iwf.photopicker): a picked photo, id and file path (not served by any registry).
package me.iwf.photopicker.model;

public class Photo {

  private final int id;
  private final String path;

  public Photo(int id, String path) {
    this.id = id;
    this.path = path;
  }

  public String getPath() {
    return path;
  }
}
