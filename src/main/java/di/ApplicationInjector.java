package di;

/** Injects the application; it has no injected fields, so there is nothing to set. */
public interface ApplicationInjector {
    default void injectApplication(io.pelsalor.superalarm.Application application) {
    }
}
