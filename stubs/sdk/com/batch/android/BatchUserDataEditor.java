// Stand-in for the Batch SDK (not served by any registry): collects attribute changes and applies
// them to the user's attributes on save().
package com.batch.android;

import java.util.HashMap;
import java.util.Map;

public class BatchUserDataEditor {

  private final Map<String, String> attributes;
  private final Map<String, String> changes = new HashMap<>();

  BatchUserDataEditor(Map<String, String> attributes) {
    this.attributes = attributes;
  }

  public BatchUserDataEditor setAttribute(String key, String value) {
    changes.put(key, value);
    return this;
  }

  public BatchUserDataEditor setAttribute(String key, int value) {
    changes.put(key, String.valueOf(value));
    return this;
  }

  public void save() {
    attributes.putAll(changes);
  }
}
