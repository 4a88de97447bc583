// Stand-in for the classic mod.
package obvelor.api;

public interface IEnergyStorage {
    int getOutput();
}
