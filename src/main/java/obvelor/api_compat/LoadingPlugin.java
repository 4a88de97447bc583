package obvelor.api_compat;

import java.util.Map;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

/** The coremod's entry point, named in the jar's manifest: it installs {@link Transformer}. */
public class LoadingPlugin implements IFMLLoadingPlugin {
    @Override
    public String[] getASMTransformerClass() {
        return new String[] {Transformer.class.getName()};
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
