package evrono;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Mise a jour : seules l'adresse IP et le nom de la machine locale servent.
 */
public class CadreMaj
{
  public static String getIPAdress() {
    try {
      return InetAddress.getLocalHost().getHostAddress();
    }
    catch(UnknownHostException e) {
      // Returns an empty string, not null, when the local host cannot be resolved.
      return "";
    }
  }

  public static String getHostName() {
    try {
      return InetAddress.getLocalHost().getHostName();
    }
    catch(UnknownHostException e) {
      // Same fallback: an empty string on resolution failure.
      return "";
    }
  }
}
