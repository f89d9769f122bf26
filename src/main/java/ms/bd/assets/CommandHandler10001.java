package ms.bd.assets;

/**
 * The command handler registered under key 65537.
 */
public class CommandHandler10001 {
}
