package Constants;

/**
 * Shared by the model and licence classes, which implement it; none of them reads a member yet.
 */
public interface CL_Constants {
}
