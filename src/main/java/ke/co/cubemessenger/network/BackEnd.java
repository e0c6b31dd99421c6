/*
 * Holds the server base addresses and the path and field-name strings used to build requests.
 * imageUrl joins the storage base with a relative path. EndPoints holds path pieces, some built
 * from others. Their leading slashes are inconsistent, so a caller must know which form it is
 * joining. Params holds the key strings sent with requests. Everything is a compile-time constant,
 * so values are copied into callers when they compile.
 */
package ke.co.cubemessenger.network;

public class BackEnd {
   /**
    * This base ends with a slash, so paths passed to imageUrl should not start with one, or the
    * result has a double slash.
    */
   public static final String BASE_STORAGE_URL = "https://203.0.113.55/storage/";
   /**
    * No trailing slash here, so pieces that begin with "/" append directly, for example BASE_URL +
    * USERS ends in "/api/v1/users".
    */
   public static final String BASE_URL = "https://203.0.113.55/api/v1";

   /**
    * Plain concatenation with no checks: "a/b.png" yields the storage base followed by "a/b.png",
    * and a null path yields a URL ending in "null".
    */
   public static String imageUrl(String path) {
      return BASE_STORAGE_URL + path;
   }

   /**
    * Constants with a leading "/" can follow BASE_URL directly; those without one need a separator
    * from the caller.
    */
   public static final class EndPoints {
      public static final String USERS = "/users";
      public static final String SIGN_IN = "/auth/signIn";
      public static final String TOKEN = "/token";
      public static final String APPOINTMENTS = "/appointments";
      /**
       * Evaluates to "users/appointments", with no leading slash, unlike USERS itself.
       */
      public static final String USER_APPOINTMENTS = "users" + APPOINTMENTS;
      /**
       * Evaluates to "/appointments/allUserSuggestions".
       */
      public static final String ALL_USER_SUGGESTIONS = APPOINTMENTS + "/allUserSuggestions";
      /**
       * APPROVE and REJECT carry no slash, so the caller must add one when appending them after
       * another segment.
       */
      public static final String APPROVE = "approve";
      public static final String REJECT = "reject";
      public static final String RECEIVED = "/received";
      /**
       * Neither delivery constant has a leading slash, unlike START_DELIVERY below, which begins
       * with "/deliveries".
       */
      public static final String DELIVERIES = "deliveries";
      public static final String PAGINATED_DELIVERIES = "deliveries-with-pagination";

      public static final String SERVICE_REQUEST = "/serviceRequests";
      public static final String RAW_ORDER_ITEMS = "/rawOrderItems";
      /**
       * Evaluates to "/rawOrderItems/approve".
       */
      public static final String APPROVE_RAW_ORDER_ITEMS = RAW_ORDER_ITEMS + "/approve";
      public static final String SUBSCRIPTION_OPTIONS = "/subscriptionOptions";
      public static final String SUBSCRIPTIONS = "/subscriptions";
      /**
       * Evaluates to "/users/changePassword".
       */
      public static final String CHANGE_PASSWORD = USERS + "/changePassword";

      /**
       * No leading slash, and the same text as Params.BILLS.
       */
      public static final String BILLS = "bills";
      public static final String COURIER = "/courier";
      /**
       * Already holds two segments, so it is used whole and not built from DELIVERIES.
       */
      public static final String START_DELIVERY = "/deliveries/start";
      public static final String DEVICE_TOKEN = "/deviceToken";

      public static final String CATEGORIES = "/categories";
      public static final String PRODUCTS = "/products";
      public static final String ITEMS = "/items";
      public static final String ORDERS = "/orders";
      public static final String BALANCE = "/balance";
   }

   /**
    * Key names for request fields. The constant name and its string often differ, so search by
    * value when matching server fields.
    */
   public static final class Params {
      public static final String EMAIL = "email";
      public static final String PASSWORD = "password";
      public static final String ACTIVE = "active";
      public static final String NAME = "name";
      public static final String PHONE = "phone";
      public static final String START_DATE = "startDate";
      public static final String END_DATE = "endDate";
      public static final String ALL_DAY = "allDay";
      public static final String TITLE = "title";
      public static final String VENUE = "venue";
      public static final String NOTE = "note";
      public static final String INTERNAL_PARTICIPANTS = "internalParticipants";
      public static final String EXTERNAL_PARTICIPANTS = "externalParticipants";
      public static final String PENDING_APPROVAL = "pendingApproval";
      public static final String REJECTED = "rejected";
      public static final String ACTION = "action";
      public static final String DELIVERY_COST = "deliveryCost";
      public static final String DIAGNOSIS_COST = "diagnosisCost";
      public static final String ESTIMATED_COST = "estimatedCost";
      public static final String OPTION_ID = "optionId";
      public static final String OPTION_ITEM_ID = "optionItemId";
      public static final String CURRENT_PASSWORD = "currentPassword";
      public static final String NEW_PASSWORD = "newPassword";
      public static final String CONFIRM_PASSWORD = "confirmPassword";
      public static final String RENEW_EVERY_MONTH = "renewEveryMonth";
      /**
       * Unlike the camelCase keys around them, these three strings start with a capital letter.
       */
      public static final String ENVELOP = "Envelop";
      public static final String BOX = "Box";
      public static final String ERRAND = "Errand";
      public static final String ITEM_COST = "itemCost";
      public static final String LABOUR_COST = "labourCost";
      public static final String BILLS = "bills";
      /**
       * The constant name is singular, but the string is the plural "itemsToDiscuss".
       */
      public static final String ITEM_TO_DISCUSS = "itemsToDiscuss";
      public static final String ITEMS = "items";
      public static final String QUANTITY = "quantity";
      public static final String URGENT = "urgent";
      public static final String RECIPIENT_CONTACT = "recipientContact";
      public static final String RECIPIENT_NAME = "recipientName";
      /**
       * The constant is named ORIGIN_ADDRESS, but the key it sends is "originFormattedAddress".
       */
      public static final String ORIGIN_ADDRESS = "originFormattedAddress";
      public static final String ORIGIN_VICINITY = "originVicinity";
      public static final String DESTINATION_FORMATTED_ADDRESS = "destinationFormattedAddress";
      public static final String DESTINATION_VICINITY = "destinationVicinity";
      public static final String PICKUP_LATITUDE = "pickupLatitude";
      public static final String PICKUP_LONGITUDE = "pickupLongitude";
      public static final String ORIGIN_LATITUDE = "originLatitude";
      public static final String ORIGIN_LONGITUDE = "originLongitude";
      public static final String ORIGIN_NAME = "originName";
      public static final String DESTINATION_LATITUDE = "destinationLatitude";
      public static final String DESTINATION_LONGITUDE = "destinationLongitude";
      public static final String DESTINATION_NAME = "destinationName";
      public static final String ESTIMATED_DISTANCE = "estimatedDistance";
      public static final String ESTIMATED_DURATION = "estimatedDuration";
      public static final String ESTIMATED_MAX_DISTANCE = "estimatedMaxDistance";
      public static final String ESTIMATED_MAX_DURATION = "estimatedMaxDuration";
      public static final String RECEIVED_LATITUDE = "receivedLatitude";
      public static final String RECEIVED_LONGITUDE = "receivedLongitude";
      public static final String RIDER = "rider";
      public static final String CODE = "code";
      public static final String FILTER = "filter";
      /**
       * Sends the key "shopCategoryId", not "categoryFilter".
       */
      public static final String CATEGORY_FILTER = "shopCategoryId";
      public static final String SEARCH = "search";

      public static final String SERVICE_REQUEST_ID = "serviceRequestId";
      public static final String QUANTITIES = "quantities";
      public static final String COURIER_OPTION_ID = "courierOptionId";
      public static final String SIGN_IN_ID = "signInId";
      public static final String START_TIME = "startTime";
      public static final String END_TIME = "endTime";
      public static final String WEEKDAYS = "weekdays";
      public static final String SCHEDULE_TIME = "scheduleTime";
      public static final String SCHEDULE_DATE = "scheduleDate";
      /**
       * Sends the key "terminationDate", although the constant is named TERMINATE_DATE.
       */
      public static final String TERMINATE_DATE = "terminationDate";
   }
}
