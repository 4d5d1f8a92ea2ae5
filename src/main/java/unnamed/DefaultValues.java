package unnamed;

public interface DefaultValues
{
    String DEFAULT_VALUE = StringCodec.decode("");
}
