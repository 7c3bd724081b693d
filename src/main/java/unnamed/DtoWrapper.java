package unnamed;

/**
 * A DTO of one protocol version. {@link #of} wraps a value; {@link #create} wraps the converted
 * value (in holder) of a DTO that was converted from another version's DTO.
 */
public class DtoWrapper<DTO, SourceDTO> {

  public DTO value;

  /** The converted value with its version (set by create). */
  public DtoWrapper<DTO, ?> holder;

  /**
   * The version argument is ignored; only value is stored.
   */
  public static <DTO> DtoWrapper<DTO, Object> of(ApiVersion version, DTO value) {
    DtoWrapper<DTO, Object> holder = new DtoWrapper<>();
    holder.value = value;
    return holder;
  }

  /**
   * Wraps value together with its protocol version. sourceValue is not stored in the wrapper.
   */
  public static <DTO, SourceDTO> DtoWrapper<DTO, SourceDTO> create(ApiVersion version, DTO value, ApiVersion unchanged, SourceDTO sourceValue) {
    DtoWrapper<DTO, SourceDTO> newWrapper = new DtoWrapper<>();
    newWrapper.holder = DtoWrapper.of(version, value);
    DtoWrapper.of(unchanged, sourceValue);
    return newWrapper;
  }
}
