package me.valdatra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test loads the plug-in from plugin.yml into the stand-in server and types lines to it. */
class PandasLaunchPadTest {
	/**
	 * Puts the default ActivateBlock (7) under the default LaunchBlock (41) at the origin and
	 * joins bob as an operator; bob starts at 0 0 0, so a later move to 0 1 0 enters a new block
	 * standing on the pad.
	 */
	static final String PAD = "block 0 -1 0 7\nblock 0 0 0 41\njoin bob op\n";

	@TempDir
	Path folder;

	String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(folder.toFile(), new PrintStream(out, true)).run(new BufferedReader(new StringReader(lines)));
		return out.toString();
	}

	String config() throws Exception {
		return Files.readString(folder.resolve("plugins/PandasLaunchPad/config.yml"));
	}

	@Test
	void enableWritesDefaultsAndRegistersPermissions() throws Exception {
		run("");
		// FallDamage is saved as the quoted string 'false', not as a boolean.
		assertEquals("version: 2.0\nLaunchAmount: 4\nLaunchBlock: 41\nActivateBlock: 7\nFallDamage: 'false'\n", config());
		assertEquals(7, Bukkit.getServer().getPluginManager().getPermissions().size());
	}

	@Test
	void enableKeepsAnExistingConfigAndRaisesVersionOne() throws Exception {
		Files.createDirectories(folder.resolve("plugins/PandasLaunchPad"));
		Files.writeString(folder.resolve("plugins/PandasLaunchPad/config.yml"), "version: 1.0\nLaunchAmount: 9\nLaunchBlock: 41\nActivateBlock: 7\n");
		// The kept LaunchAmount 9 drives the launch, and the first fall after it is cancelled even
		// though the file has no FallDamage key.
		assertTrue(run(PAD + "move bob 0 1 0\nfall bob 3").endsWith("9.00\nbob's fall damage cancelled\n"));
		assertEquals("version: 2.0\nLaunchAmount: 9\nLaunchBlock: 41\nActivateBlock: 7\n", config());
	}

	@Test
	void plpAloneShowsTheInfoLines() throws Exception {
		assertEquals("bob: [INFO] PandasLaunchPad v1.0\nbob: Developed By: BlockSmith42\nbob: Type /PandasLaunchPad help for help.\n",
				run("join bob\nbob /plp"));
	}

	@Test
	void helpNeedsOpOrThePermission() throws Exception {
		// bob passes as an operator and amy by the help permission alone; eve has neither, and her
		// denial prints last.
		String out = run("join bob op\njoin amy pandasLaunchPad.help\njoin eve\nbob /plp help\namy /plp help\neve /plp help");
		assertTrue(out.contains("bob: /plp setLaunchAmount <Amount>:") && out.contains("amy: /plp allowFallDamage <true|false>:"));
		assertTrue(out.endsWith("(Default: False)\neve: You do not have permission to use this command!\n"));
	}

	@Test
	void setLaunchBlockIsSavedAndUsedByTheNextPlacement() throws Exception {
		assertEquals("bob: [PandasLaunchPad] LaunchBlock has been set to 57\nbob: [PandasLaunchPad] Launch Pad Created!\n",
				run("join bob op\nbob /plp setLaunchBlock 57\nblock 0 0 0 7\nplace bob 0 1 0 41\nplace bob 0 1 0 57"));
		assertTrue(config().contains("LaunchBlock: 57"));
	}

	@Test
	void setLaunchAmountIsSavedAndUsedByTheNextLaunch() throws Exception {
		// Yaw 0 faces +z, so the level facing (0, 0, 1) times 2 gives a z of 2.00; the 1.00 upward
		// part does not come from the facing.
		assertTrue(run(PAD + "bob /plp setLaunchAmount 2\nmove bob 0 1 0").endsWith("velocity is now 0.00 1.00 2.00\n"));
		assertTrue(config().contains("LaunchAmount: 2"));
	}

	@Test
	void setActivateBlockIsSavedAndUsedByTheNextPlacement() throws Exception {
		assertTrue(run("join bob op\nbob /plp setActivateBlock 1\nblock 0 0 0 1\nplace bob 0 1 0 41").endsWith("Launch Pad Created!\n"));
		assertTrue(config().contains("ActivateBlock: 1"));
	}

	@Test
	void setCommandsNeedAValueAndThePermission() throws Exception {
		assertEquals("bob: Usage: /plp setLaunchBlock <itemID>\nbob: Usage: /plp setLaunchAmount <Amount>\n"
				+ "bob: Usage: /plp setActivateBlock <itemID>\namy: You do not have permission to use this command!\n",
				run("join bob op\njoin amy\nbob /plp setLaunchBlock\nbob /plp setLaunchAmount\nbob /plp setActivateBlock\namy /plp setLaunchAmount 3"));
		assertTrue(config().contains("LaunchAmount: 4"));
	}

	@Test
	void allowFallDamageTakesOnlyLowercaseTrueOrFalse() throws Exception {
		// TRUE and a missing value both give the usage line; only the lowercase true is saved.
		assertTrue(run("join bob op\nbob /plp allowFallDamage true\nbob /plp allowFallDamage TRUE\nbob /plp allowFallDamage")
				.endsWith("true\nbob: Usage: /plp allowFallDamage <true|false>\nbob: Usage: /plp allowFallDamage <true|false>\n"));
		assertTrue(config().contains("FallDamage: 'true'"));
	}

	@Test
	void unknownSubcommandConsoleAndAlias() throws Exception {
		// A line starting with / comes from the console, which only gets the /plp echo that the
		// server prints when onCommand returns false.
		assertTrue(run("join bob op\nbob /plp jump\n/plp help\nbob /PandasLaunchPad help")
				.startsWith("bob: Syntax Error: Unknown argument 'jump'. Type /plp help\nCONSOLE: /plp\nbob:             [PandasLaunchPad]\n"));
	}

	@Test
	void padCreationEitherWayRoundAndDenial() throws Exception {
		// Pads form whether the launch block goes on the activate block or the activate block goes
		// under it; eve's placement is cancelled, so the server undoes it.
		assertEquals("bob: [PandasLaunchPad] Launch Pad Created!\nbob: [PandasLaunchPad] Launch Pad Created!\n"
				+ "eve: You do not have permission to create a launch pad!\neve's placement at 9.0 1.0 9.0 undone\n",
				run("join bob pandasLaunchPad.canCreate\njoin eve\nplace bob 0 0 0 7\nplace bob 0 1 0 41\nblock 5 1 5 41\n"
						+ "place bob 5 0 5 7\nblock 9 0 9 7\nplace eve 9 1 9 41"));
	}

	@Test
	void launchAlongTheFacingOnlyIntoANewBlockOnAFullPadWithThePermission() throws Exception {
		// Yaw 90 makes the facing (-1, 0, 0), and times 4 that gives -4.00. The second move stays
		// in block 0 1 0, 3 1 3 has no activate block below it, and eve lacks canUse, so none of
		// these launch.
		assertEquals("sound BAT_TAKEOFF at 0.0 1.0 0.0\nbob's velocity is now -4.00 1.00 0.00\n", run("block 0 -1 0 7\nblock 0 0 0 41\n"
				+ "block 3 0 3 41\njoin bob pandasLaunchPad.canUse\njoin eve\nmove bob 0 1 0 90 0\nmove bob 0.9 1.5 0.9\nmove bob 3 1 3\nmove eve 0 1 0"));
	}

	@Test
	void onlyTheFirstFallAfterALaunchIsCancelled() throws Exception {
		// A fall before any launch hurts; each launch cancels only the next fall, and a launch
		// cancels none once allowFallDamage is true.
		String out = run(PAD + "fall bob 3\nmove bob 0 1 0\nmove bob 0 2 0\nmove bob 0 1 0\nfall bob 3\nfall bob 3\nbob /plp allowFallDamage true\nmove bob 0 2 0\nmove bob 0 1 0\nfall bob 3");
		assertTrue(out.startsWith("bob took 3.0 fall damage\nsound"));
		assertTrue(out.contains("bob's fall damage cancelled\nbob took 3.0 fall damage\n"));
		assertTrue(out.endsWith("0.00 1.00 4.00\nbob took 3.0 fall damage\n"));
	}
}
