/*
 * Holds the home screen's list of sections and its service messages as one immutable pair. The
 * nested Builder collects them, and build passes both to the AutoValue_HomeUiModel constructor.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.models.api.models.ServiceMessages;
import java.util.List;

/**
 * Value class behind HomeUiModel (AutoValue form): one final field per property, equals and hashCode
 * over all of them, and the Builder that fills them.
 */
abstract class $AutoValue_HomeUiModel extends HomeUiModel {

  private final List<SectionUiModel> sections;
  private final ServiceMessages serviceMessages;

  /**
   * Stores both references as given, nulls included. The list is not copied here, so later changes
   * to it show through getSections.
   */
  $AutoValue_HomeUiModel(
      List<SectionUiModel> sections,
      ServiceMessages serviceMessages) {
    this.sections = sections;
    this.serviceMessages = serviceMessages;
  }

  @Override
  public List<SectionUiModel> getSections() {
    return sections;
  }

  @Override
  public ServiceMessages getServiceMessages() {
    return serviceMessages;
  }

  @Override
  public String toString() {
    return "HomeUiModel{"
        + "sections=" + sections + ", "
        + "serviceMessages=" + serviceMessages
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The type check is against HomeUiModel, not this class, and the other side is read through
    // its getters. Any HomeUiModel with equal properties therefore compares equal.
    if (!(o instanceof HomeUiModel)) {
      return false;
    }
    HomeUiModel that = (HomeUiModel) o;
    return java.util.Objects.equals(this.sections, that.getSections())
        && java.util.Objects.equals(this.serviceMessages, that.getServiceMessages());
  }

  @Override
  public int hashCode() {
    // Objects.hash treats a null property as 0, which matches equals, where two nulls count as
    // equal.
    return java.util.Objects.hash(sections, serviceMessages);
  }

  static final class Builder extends HomeUiModel.Builder {
    private List<SectionUiModel> sections;
    private ServiceMessages serviceMessages;

    Builder() {
    }

    @Override
    public HomeUiModel.Builder setSections(List<SectionUiModel> sections) {
      this.sections = sections;
      return this;
    }

    @Override
    public HomeUiModel.Builder setServiceMessages(ServiceMessages serviceMessages) {
      this.serviceMessages = serviceMessages;
      return this;
    }

    @Override
    public HomeUiModel build() {
      return new AutoValue_HomeUiModel(this.sections, this.serviceMessages);
    }
  }
}
