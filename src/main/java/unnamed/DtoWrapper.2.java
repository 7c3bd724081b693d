package unnamed;

public class DtoWrapper<DTO, SourceDTO> {

    public DataHolder<DTO> value;

    /**
     * Wraps value together with its protocol version. sourceValue is not stored in the wrapper.
     */
    public static <DTO, SourceDTO> DtoWrapper<DTO, SourceDTO> create(ProtocolVersion version, DTO value, ProtocolVersion unchanged, SourceDTO sourceValue) {
        DtoWrapper<DTO, SourceDTO> newWrapper = new DtoWrapper<>();
        newWrapper.value = DataHolder.of(version, value);
        DataHolder.of(unchanged, sourceValue);
        return newWrapper;
    }
}
