package ms.bd.assets;

/**
 * The command handler registered under key 65540.
 */
public class CommandHandler10004 {
}
