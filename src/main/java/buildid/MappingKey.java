package buildid;

/** A build id mapping of one library for one architecture; BuildIdMapping is its only kind. */
public abstract class MappingKey {
}
