package ms.bd.assets;

/**
 * The command handler registered under key 65539.
 */
public class CommandHandler10003 {
}
