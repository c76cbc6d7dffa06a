package app.config;

/**
 * A struct header: the struct's name.
 */
public class StructDesc {
    public final String name;

    public StructDesc(String name) {
        this.name = name;
    }
}
