/*
 * Contract for services that identify themselves by a ServiceType, which is compared by name.
 */
package printer2;

public interface TypedService{
    ServiceType type();
}
