/*
 * An immutable value for a series: nine strings plus two lists of SectionUiModel, the related tile
 * rows and the seasons. Only the nested Builder can create one, because the constructor is
 * private. Each setter refuses null and build() refuses any property left unset, so every field of
 * a built value is non-null. equals, hashCode and toString rely on that and dereference every
 * field directly. equals accepts any SeriesUiModel and compares it field by field through getters,
 * and hashCode folds the same eleven fields in the same order, so equal values get equal hashes.
 */
package com.welmeren.common.presentation.models;

import java.util.List;

final class AutoValue_SeriesUiModel extends SeriesUiModel {

  private final String id;
  private final String title;
  private final String image;
  private final String languages;
  private final String genre;
  private final String synopsis;
  private final String cast;
  private final String director;
  private final String guidance;
  private final List<SectionUiModel> relatedTileRowsModel;
  private final List<SectionUiModel> seasonsList;

  /**
   * Takes the eleven values in declaration order and keeps the two list references as passed. Only
   * Builder.build reaches it, after the missing-property check.
   */
  private AutoValue_SeriesUiModel(
      String id,
      String title,
      String image,
      String languages,
      String genre,
      String synopsis,
      String cast,
      String director,
      String guidance,
      List<SectionUiModel> relatedTileRowsModel,
      List<SectionUiModel> seasonsList) {
    this.id = id;
    this.title = title;
    this.image = image;
    this.languages = languages;
    this.genre = genre;
    this.synopsis = synopsis;
    this.cast = cast;
    this.director = director;
    this.guidance = guidance;
    this.relatedTileRowsModel = relatedTileRowsModel;
    this.seasonsList = seasonsList;
  }

  /**
   * Each getter returns its stored value directly, and none of these values is null in a built
   * instance.
   */
  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getImage() {
    return image;
  }

  @Override
  public String getLanguages() {
    return languages;
  }

  @Override
  public String getGenre() {
    return genre;
  }

  @Override
  public String getSynopsis() {
    return synopsis;
  }

  @Override
  public String getCast() {
    return cast;
  }

  @Override
  public String getDirector() {
    return director;
  }

  @Override
  public String getGuidance() {
    return guidance;
  }

  @Override
  public List<SectionUiModel> getRelatedTileRowsModel() {
    return relatedTileRowsModel;
  }

  @Override
  public List<SectionUiModel> getSeasonsList() {
    return seasonsList;
  }

  @Override
  public String toString() {
    // Renders each property as name=value in declaration order; the two lists appear through their
    // own toString.
    return "SeriesUiModel{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "image=" + image + ", "
        + "languages=" + languages + ", "
        + "genre=" + genre + ", "
        + "synopsis=" + synopsis + ", "
        + "cast=" + cast + ", "
        + "director=" + director + ", "
        + "guidance=" + guidance + ", "
        + "relatedTileRowsModel=" + relatedTileRowsModel + ", "
        + "seasonsList=" + seasonsList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SeriesUiModel implementation can equal this one. The && chain stops at the first field
    // that differs, and the list fields compare element by element through List.equals.
    if (o instanceof SeriesUiModel) {
      SeriesUiModel that = (SeriesUiModel) o;
      return (this.id.equals(that.getId()))
           && (this.title.equals(that.getTitle()))
           && (this.image.equals(that.getImage()))
           && (this.languages.equals(that.getLanguages()))
           && (this.genre.equals(that.getGenre()))
           && (this.synopsis.equals(that.getSynopsis()))
           && (this.cast.equals(that.getCast()))
           && (this.director.equals(that.getDirector()))
           && (this.guidance.equals(that.getGuidance()))
           && (this.relatedTileRowsModel.equals(that.getRelatedTileRowsModel()))
           && (this.seasonsList.equals(that.getSeasonsList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same mixing scheme as InAppProductUiModel. h$ starts at 1, and for each of the
    // eleven fields it is multiplied by 1000003 and XORed with that field's hash, wrapping on int
    // overflow. Reordering the fields changes the hash but not equality.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= image.hashCode();
    h$ *= 1000003;
    h$ ^= languages.hashCode();
    h$ *= 1000003;
    h$ ^= genre.hashCode();
    h$ *= 1000003;
    h$ ^= synopsis.hashCode();
    h$ *= 1000003;
    h$ ^= cast.hashCode();
    h$ *= 1000003;
    h$ ^= director.hashCode();
    h$ *= 1000003;
    h$ ^= guidance.hashCode();
    h$ *= 1000003;
    h$ ^= relatedTileRowsModel.hashCode();
    h$ *= 1000003;
    h$ ^= seasonsList.hashCode();
    return h$;
  }

  /**
   * Collects properties one at a time. A field still null at build() marks a setter that was never
   * called, since the setters themselves refuse null.
   */
  static final class Builder extends SeriesUiModel.Builder {
    private String id;
    private String title;
    private String image;
    private String languages;
    private String genre;
    private String synopsis;
    private String cast;
    private String director;
    private String guidance;
    private List<SectionUiModel> relatedTileRowsModel;
    private List<SectionUiModel> seasonsList;
    Builder() {
    }
    @Override
    public SeriesUiModel.Builder setId(String id) {
      // Fails fast with the property name, so a null argument is reported where it was passed
      // instead of as a missing property later.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public SeriesUiModel.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public SeriesUiModel.Builder setImage(String image) {
      if (image == null) {
        throw new NullPointerException("Null image");
      }
      this.image = image;
      return this;
    }
    @Override
    public SeriesUiModel.Builder setLanguages(String languages) {
      if (languages == null) {
        throw new NullPointerException("Null languages");
      }
      this.languages = languages;
      return this;
    }
    @Override
    public SeriesUiModel.Builder setGenre(String genre) {
      if (genre == null) {
        throw new NullPointerException("Null genre");
      }
      this.genre = genre;
      return this;
    }
    @Override
    public SeriesUiModel.Builder setSynopsis(String synopsis) {
      if (synopsis == null) {
        throw new NullPointerException("Null synopsis");
      }
      this.synopsis = synopsis;
      return this;
    }
    @Override
    public SeriesUiModel.Builder setCast(String cast) {
      if (cast == null) {
        throw new NullPointerException("Null cast");
      }
      this.cast = cast;
      return this;
    }
    @Override
    public SeriesUiModel.Builder setDirector(String director) {
      if (director == null) {
        throw new NullPointerException("Null director");
      }
      this.director = director;
      return this;
    }
    @Override
    public SeriesUiModel.Builder setGuidance(String guidance) {
      if (guidance == null) {
        throw new NullPointerException("Null guidance");
      }
      this.guidance = guidance;
      return this;
    }
    @Override
    public SeriesUiModel.Builder setRelatedTileRowsModel(List<SectionUiModel> relatedTileRowsModel) {
      if (relatedTileRowsModel == null) {
        throw new NullPointerException("Null relatedTileRowsModel");
      }
      this.relatedTileRowsModel = relatedTileRowsModel;
      return this;
    }
    @Override
    public SeriesUiModel.Builder setSeasonsList(List<SectionUiModel> seasonsList) {
      if (seasonsList == null) {
        throw new NullPointerException("Null seasonsList");
      }
      this.seasonsList = seasonsList;
      return this;
    }
    @Override
    public SeriesUiModel build() {
      // Checks all eleven properties before failing, so one exception names every unset one. For
      // instance, a builder with only id and title set reports Missing required properties: image
      // languages genre synopsis cast director guidance relatedTileRowsModel seasonsList.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.image == null) {
        missing += " image";
      }
      if (this.languages == null) {
        missing += " languages";
      }
      if (this.genre == null) {
        missing += " genre";
      }
      if (this.synopsis == null) {
        missing += " synopsis";
      }
      if (this.cast == null) {
        missing += " cast";
      }
      if (this.director == null) {
        missing += " director";
      }
      if (this.guidance == null) {
        missing += " guidance";
      }
      if (this.relatedTileRowsModel == null) {
        missing += " relatedTileRowsModel";
      }
      if (this.seasonsList == null) {
        missing += " seasonsList";
      }
      // An empty string here means every property was set.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder is left unchanged, so it can be adjusted and built again to produce further
      // values.
      return new AutoValue_SeriesUiModel(
          this.id,
          this.title,
          this.image,
          this.languages,
          this.genre,
          this.synopsis,
          this.cast,
          this.director,
          this.guidance,
          this.relatedTileRowsModel,
          this.seasonsList);
    }
  }

}
