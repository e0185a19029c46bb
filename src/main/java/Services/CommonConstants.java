/*
 * Holds the shared codes that the framework uses to tag requests, to address services by a major
 * and minor number pair, to pick operations within a service and to report results. Request codes
 * are built by adding small offsets to a base value, which keeps each group in its own numeric
 * range. Any class that implements the interface can use these constants unqualified.
 */
package Services;

public interface CommonConstants {
    public static final String FRAMEWORK_VERSION = "2.09";

    /**
     * These three request types are distinct single bits (1, 2 and 4), so they can be combined or
     * tested with a bitwise mask without clashing.
     */
    public static final int REQUEST_TYPE_SHUTDOWN = 1;
    public static final int REQUEST_TYPE_CLIENT_PASSTHROUGH = 2;
    public static final int REQUEST_TYPE_LOGGED_IN_CLIENT_PASSTHROUGH = 4;

    /**
     * Framework requests are 0x0100 plus a sequential offset, for example GET_FRAMEWORK_VERSION is
     * 0x0100 + 9 = 0x0109. A new code must take the next unused offset to stay unique.
     */
    public static final int REQUEST_TYPE_FRAMEWORK = 0x0100;
    public static final int CLIENT_REGISTER = REQUEST_TYPE_FRAMEWORK + 1;
    public static final int CLIENT_UNREGISTER = REQUEST_TYPE_FRAMEWORK + 2;
    public static final int GET_ALL_PLUGINS = REQUEST_TYPE_FRAMEWORK + 3;
    public static final int GET_CLIENTS = REQUEST_TYPE_FRAMEWORK + 4;
    public static final int REQ_FULL_ACCESS = REQUEST_TYPE_FRAMEWORK + 5;
    public static final int GET_FRAMEWORK_LIST = REQUEST_TYPE_FRAMEWORK + 6;
    public static final int GET_SPECIFIC_PLUGINS = REQUEST_TYPE_FRAMEWORK + 7;
    public static final int GET_A_FREE_PORT = REQUEST_TYPE_FRAMEWORK + 8;
    public static final int GET_FRAMEWORK_VERSION = REQUEST_TYPE_FRAMEWORK + 9;
    public static final int REQ_VIEW_ACCESS = REQUEST_TYPE_FRAMEWORK + 10;
    public static final int REQ_POLL_FRAMEWORK = REQUEST_TYPE_FRAMEWORK + 11;
    public static final int REMOTE_CLIENT_REGISTER = REQUEST_TYPE_FRAMEWORK + 12;
    public static final int GET_CIMOM_LIST = REQUEST_TYPE_FRAMEWORK + 13;
    public static final int CONNECT_TO_CIMOM = REQUEST_TYPE_FRAMEWORK + 14;
    public static final int CIM_OPER_SL_PASSTHROUGH = REQUEST_TYPE_FRAMEWORK + 15;

    /**
     * Client-call codes start at 0x1000, well above the framework range of 0x0101 to 0x010F, so
     * the two groups cannot overlap.
     */
    public static final int REQUEST_TYPE_CLIENT_CALL = 0x1000;
    public static final int CHECK_IF_FULL_ACCESS_STILL_REQUIRED = REQUEST_TYPE_CLIENT_CALL + 1;
    
    public static final int STORELIB_CALLBACK = REQUEST_TYPE_CLIENT_CALL + 2;
    public static final int PLUGIN_LOGGER_CALLBACK = REQUEST_TYPE_CLIENT_CALL + 3;
    public static final int PLUGIN_CIM_CALLBACK = REQUEST_TYPE_CLIENT_CALL + 4;

    /**
     * Protocol error codes are a separate small numbering and are not request types, even though
     * they share values with the low request types.
     */
    public static final int FRAMEWORK_PROTOCOL_ERROR = 0x01;
    public static final int FRAMEWORK_PROTOCOL_CLIENT_VALIDATION_ERROR = 0x02;
    

    public static final String WWNSeperator = ":";
    public static final String IPSeperator = ".";

    /**
     * A service is identified by a major number for its group and a minor number inside that
     * group. Minor 1 appears under both major 0 and major 1, so the minor number alone is
     * ambiguous.
     */
    public static final int MAJOR_NUMBER_CORE = 0;
    public static final int MINOR_NUMBER_AUTHENTICATE = 1;
    public static final int MINOR_NUMBER_NETWORK_CAPABILITY = 2;
    public static final int MINOR_NUMBER_LOG_READ_WRITE_SERVICE = 3;
    public static final int MINOR_NUMBER_SYS_INFO = 4;
    public static final int MINOR_NUMBER_SCHEDULER = 5;

    public static final int MAJOR_NUMBER_STORAGE_API = 1;
    public static final int MINOR_NUMBER_MEGALIB = 1;
    public static final int MINOR_NUMBER_STORELIB = 2;
    public static final int MINOR_NUMBER_STORELIBIR = 3;
    public static final int MINOR_NUMBER_CIM = 6;

    /**
     * The trailing dot lets a class name be appended directly, so "plugins." plus a name forms a
     * qualified class name.
     */
    public static final String PLUGIN_PACKAGE = "plugins.";
    public static final int STORELIB_SL_SYSTEM_CMD_TYPE = 0;
    public static final int STORELIB_SL_REGISTER_AEN = 1;
    public static final int STORELIB_SL_UNREGISTER_AEN = 2;

    public static final int SL_SUCCESS = 0;

    public static final int STORELIB_BUFFER_OFFSET = 4;
    public static final int SL_REG_AEN_OUTPUT_T_OFFSET = 108;
    public static final int SL_EVENT_DETAIL_T_SIZE = 268;

    /**
     * These codes are typed short, unlike the int operation codes of the other services.
     */
    public static final short AUTHENTICATE_USER = 0x0001;
    public static final short GENERATE_PASS_KEY = 0x0002;
    public static final short VALIDATE_PASS_KEY = 0x0003;

    /**
     * Operation codes restart at 0x01 for each service, so LOG_EVENT, GET_SYSTEM_INFORMATION and
     * SCHEDULE_OPERATION all equal 1. They only have meaning together with the service's minor
     * number.
     */
    public static final int LOG_EVENT = 0x01;
    public static final int GET_LOG_EVENT_AS_STRING_ARRAY = 0x02;
    public static final int REGISTER_FOR_NEW_LOG = 0x03;
    public static final int CLEAR_LOG = 0x04;
    public static final int LOG_EVENT_REMOTELY = 0x05;
    public static final int UNREGISTER_FOR_NEW_LOG = 0x06;

    public static final int GET_SYSTEM_INFORMATION = 0x01;

    public static final int SCHEDULE_OPERATION = 0x01;
    public static final int GET_SCHEDULER_LOG = 0x02;
    public static final int CLEAR_SCHEDULER_LOG = 0x03;
    public static final int GET_SCHEDULED_OPERATIONS = 0x04;
    public static final int CLEAR_SCHEDULED_OPERATIONS = 0x05;
    public static final int GET_SERVER_TIME = 0x06;

    /**
     * GENERIC_SUCCESS has the same value as SL_SUCCESS, which is 0.
     */
    public static final int GENERIC_SUCCESS = 0;
    public static final int GENERIC_FAILURE = 1;

    

    public static final byte UNKNOWN_SYSTEM = 0;
    public static final byte DELL_SC_SERVER = 8;
    public static final byte DELL_WORKSTATION = 4;

    public static final int OEM_BASE = 71244;

    public static final int OEM_DELL = 2561;
    public static final int OEM_INTEL = 98761;
}
