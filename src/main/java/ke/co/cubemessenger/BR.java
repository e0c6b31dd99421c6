package ke.co.cubemessenger;

/**
 * Ids of the data-binding variables: _all for every one, and user of fragment_profile.
 */
public class BR {
  public static final int _all = 0;

  public static final int user = 1;
}
