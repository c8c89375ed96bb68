/*
 * Groups photos under one folder record holding a name, bucket id, cover path and date added.
 * Photos enter through addPhoto or setPhotos, and both drop entries whose path
 * PhotoPickerUtils.isValidPath rejects. Equality and hashing rest only on bucket id and cover
 * path, and getPhotoPaths maps the kept photos to their paths in list order.
 */
package me.iwf.photopicker.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerUtils;

public class PhotoFolder {

  private List<Photo> photos;
  private String name;
  private String bucketId;
  private String coverPath;
  private long dateAdded;

  public PhotoFolder() {
    photos = new ArrayList<>();
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setBucketId(String bucketId) {
    this.bucketId = bucketId;
  }

  public void setCoverPath(String coverPath) {
    this.coverPath = coverPath;
  }

  public List<Photo> getPhotos() {
    return photos;
  }

  /**
   * Folders without a bucket id equal only themselves; e.g. two folders with empty bucket ids and
   * the same cover path compare unequal.
   */
  @Override public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PhotoFolder)) {
      return false;
    }

    PhotoFolder that = (PhotoFolder) o;
    boolean thisFolderHasBucketId = !TextUtils.isEmpty(bucketId);
    boolean thatFolderHasBucketId = !TextUtils.isEmpty(that.bucketId);
    if (thisFolderHasBucketId && thatFolderHasBucketId) {
      if (!TextUtils.equals(bucketId, that.bucketId)) {
        return false;
      }
      return TextUtils.equals(coverPath, that.coverPath);
    }
    return false;
  }

  @Override public int hashCode() {
    // Empty strings count as absent, as in equals; e.g. no bucket id and no cover path hashes to
    // 0.
    if (TextUtils.isEmpty(bucketId)) {
      return TextUtils.isEmpty(coverPath) ? 0 : coverPath.hashCode();
    } else {
      int result = bucketId.hashCode();
      return TextUtils.isEmpty(coverPath) ? result : result * 31 + coverPath.hashCode();
    }
  }

  public String getCoverPath() {
    return coverPath;
  }

  public List<String> getPhotoPaths() {
    List<String> result = new ArrayList<>(photos.size());
    for (Photo photo : photos) {
      result.add(photo.getPath());
    }
    return result;
  }

  public void setDateAdded(long dateAdded) {
    this.dateAdded = dateAdded;
  }

  /**
   * Edits the caller's list in place and then keeps that same list; a null argument leaves the
   * current photos unchanged.
   */
  public void setPhotos(List<Photo> photos) {
    if (photos == null) {
      return;
    }
    int size = photos.size();
    int i = 0;
    // visits every original entry once, dropping null entries and rejected paths in place
    for (int checked = 0; checked < size; checked++) {
      // e.g. [valid, null, valid]: the index stays at 1 after the null is removed, so the list
      // ends with two photos.
      Photo p = photos.get(i);

      if (p == null || !PhotoPickerUtils.isValidPath(p.getPath())) {
        photos.remove(i);
      } else {
        i++;
      }
    }

    this.photos = photos;
  }

  public void addPhoto(int id, String path) {
    if (PhotoPickerUtils.isValidPath(path)) {
      photos.add(new Photo(id, path));
    }
  }
}
