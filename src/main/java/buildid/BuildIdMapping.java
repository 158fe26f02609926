/*
 * Value key of three strings, an architecture, a library name and a build id, set once in the
 * constructor; equality, hash and text form all use the three fields in that order.
 */
package buildid;

import textutil.StringBuilderHelper;

public final class BuildIdMapping extends MappingKey {
  public final String arch;

  public final String libraryName;

  public final String buildId;

  /**
   * No argument is checked, so a null field in this object makes equals and hashCode throw
   * NullPointerException.
   */
  public BuildIdMapping(String arch, String libraryName, String buildId) {
    this.arch = arch;
    this.libraryName = libraryName;
    this.buildId = buildId;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MappingKey) {
      BuildIdMapping that = (BuildIdMapping) o;
      return arch.equals(that.arch) && libraryName.equals(that.libraryName) && buildId.equals(that.buildId);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Computes ((h(arch) ^ 1000003) * 1000003 ^ h(libraryName)) * 1000003 ^ h(buildId), with int
    // overflow wrapping around.
    return ((arch.hashCode() ^ 1000003) * 1000003 ^ libraryName.hashCode()) * 1000003 ^ buildId.hashCode();
  }

  @Override
  public final String toString() {
    return StringBuilderHelper.appendAndBuild(new StringBuilder("BuildIdMappingForArch{arch=").append(arch)
        .append(", libraryName=").append(libraryName).append(", buildId="), buildId, "}");
  }
}
