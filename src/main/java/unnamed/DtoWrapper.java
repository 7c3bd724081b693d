package unnamed;

public class DtoWrapper<DTO> {

  public DTO value;

  /**
   * The version argument is ignored; only value is stored.
   */
  public static <DTO> DtoWrapper<DTO> of(ApiVersion version, DTO value) {
    DtoWrapper<DTO> holder = new DtoWrapper<>();
    holder.value = value;
    return holder;
  }
}
