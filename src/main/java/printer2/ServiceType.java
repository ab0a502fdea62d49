/*
 * Service kinds identified and compared by name. The constants cover the built-in services, and
 * the public constructor allows other names. Two instances whose names are equal and non-null are
 * equal and share a hash code, so a newly built instance named "SCANNER" matches the SCANNER
 * constant.
 */
package printer2;

public class ServiceType {

    public static final ServiceType PRINTER;
    public static final ServiceType SCANNER;
    public static final ServiceType AUTHORIZED;
    public static final ServiceType BASIC;
    public static final ServiceType TRANSACTION;
    public static final ServiceType CARD_READER;
    public static final ServiceType CASH_DRAWER;
    public static final ServiceType SERIAL_PORT;
    public static final ServiceType MEMBER_FACE_ID;

    static {
        PRINTER = new ServiceType("PRINTER");
        SCANNER = new ServiceType("SCANNER");
        AUTHORIZED = new ServiceType("AUTHORIZED");
        BASIC = new ServiceType("BASIC");
        TRANSACTION = new ServiceType("TRANSACTION");
        CARD_READER = new ServiceType("CARD_READER");
        CASH_DRAWER = new ServiceType("CASH_DRAWER");
        SERIAL_PORT = new ServiceType("SERIAL_PORT");
        MEMBER_FACE_ID = new ServiceType("MEMBER_FACE_ID");
    }

    private final String name;

    public ServiceType(String name) {
        this.name = name;
    }

    public String getType(){
        return  name;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ServiceType){
            String str = ((ServiceType) obj).name;
            // Only the other instance's name is checked for null; when that name is null, the
            // result is false.
            return str != null && str.equals(name);
        }
        // hashCode is derived from the name, so equal instances hash alike in hash-based
        // collections.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
