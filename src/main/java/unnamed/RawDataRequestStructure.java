package unnamed;

/**
 * Request body of GET_RAW_DATA. It carries no values: GetRawDataRequest.encode writes zeros for
 * its fields.
 */
public class RawDataRequestStructure {
}
